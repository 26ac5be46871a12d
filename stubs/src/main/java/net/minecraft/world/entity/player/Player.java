// Stand-in for the host's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public Inventory getInventory() { return inventory; }
    public String getScoreboardName() { return name; }
    @Override public Component getName() { return Component.literal(name); }
    @Override public String describe() { return name; }
    public void displayClientMessage(Component message, boolean actionBar) {}
}
