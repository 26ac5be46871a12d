// Stand-in for the host's LivingEntity: health and attributes.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health = 20f;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0f, Math.min(health, getMaxHealth())); }
    public float getMaxHealth() { return 20f; }
    public boolean isDeadOrDying() { return health <= 0f; }
    @Override public boolean isAlive() { return !isRemoved() && health > 0f; }

    private ItemStack mainHand = ItemStack.EMPTY, offhand = ItemStack.EMPTY;

    public ItemStack getMainHandItem() { return mainHand; }
    public ItemStack getOffhandItem() { return offhand; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offhand = stack; }
}
