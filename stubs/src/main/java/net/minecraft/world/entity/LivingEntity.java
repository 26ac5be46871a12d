// Stand-in for the host's LivingEntity: health, attributes, effects, equipment, damage and death.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.server.ConsoleHost;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Keeps health, attributes, effects and equipment in plain maps; damage comes straight off health,
 * with no armor or hurt cooldown, unlike the game.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributeSupplier;
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    public int deathTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        this.attributeSupplier = supplier != null ? supplier : createLivingAttributes().build();
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
            .add(Attributes.ARMOR).add(Attributes.STEP_HEIGHT);
    }

    /** The attribute, or null when this entity type has none of it. */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        if (!attributeSupplier.hasAttribute(attribute)) return null;
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(attributeSupplier.getBaseValue(a)));
    }
    public double getAttributeValue(Holder<Attribute> attribute) { AttributeInstance a = getAttribute(attribute); return a == null ? 0 : a.getValue(); }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0f, Math.min(health, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return health <= 0f; }
    public boolean isAlive() { return !isRemoved() && health > 0f; }
    @Override public boolean isPushable() { return isAlive(); }

    /** Takes the damage, with its sound; at no health the entity dies. */
    @Override public boolean hurt(DamageSource source, float amount) {
        if (level.isClientSide || isRemoved() || isDeadOrDying()) return false;
        setHealth(health - amount);
        ConsoleHost.log("damage " + describe() + " took " + amount + " (" + source.getMsgId() + "), health " + health);
        SoundEvent sound = isDeadOrDying() ? getDeathSound() : getHurtSound(source);
        // Always the hostile sound source here; the game asks the entity for its own.
        if (sound != null) level.playSound(null, blockPosition(), sound, SoundSource.HOSTILE, 1f, 1f);
        if (isDeadOrDying()) die(source);
        return true;
    }
    public void die(DamageSource source) {
        ConsoleHost.log(describe() + " died (" + source.getMsgId() + ")");
        if (source.getEntity() != null) source.getEntity().awardKillScore(this, 0, source);
    }
    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }
    /** The body stays 20 ticks, then is removed. */
    protected void tickDeath() { if (++deathTime >= 20 && !isRemoved()) remove(RemovalReason.KILLED); }
    /**
     * Empty body: no experience is dropped, unlike the game.
     */
    protected void dropExperience(Entity attacker) {}

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any same effect and never refuses one, unlike the game, which merges with the
        // old effect and can reject it.
        effects.put(effect.getEffect(), effect);
        if (!level.isClientSide) ConsoleHost.log("effect " + effect + " on " + describe());
        return true;
    }
    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    protected EntityDimensions getDefaultDimensions(Pose pose) { return getType().getDimensions(); }
    /**
     * Empty bodies: nothing is pushed here, unlike the game.
     */
    protected void doPush(Entity entity) {}
    protected void pushEntities() {}

    @Override public void tick() {
        super.tick();
        if (!isRemoved()) aiStep();
    }
    @Override public void baseTick() {
        super.baseTick();
        effects.values().removeIf(e -> !e.tickDown());
        if (isDeadOrDying()) tickDeath();
    }
    /** The stand-in runs no AI or movement. */
    public void aiStep() {}
    /** The hand whose item is in use; nothing is ever in use here, so the main hand. */
    public InteractionHand getUsedItemHand() { return InteractionHand.MAIN_HAND; }
}
