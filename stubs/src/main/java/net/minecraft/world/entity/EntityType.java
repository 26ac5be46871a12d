// Stand-in for the host's EntityType: makes entities of one kind.
package net.minecraft.world.entity;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.EventHooks;

public class EntityType<T extends Entity> {
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = net.minecraft.core.Registry.register(BuiltInRegistries.ENTITY_TYPE,
        ResourceLocation.withDefaultNamespace("player"), Builder.<net.minecraft.world.entity.player.Player>of((t, l) -> null, MobCategory.MISC).build("player"));
    /**
     * create gives null for items here, unlike Minecraft, where the item entity constructor builds
     * them.
     */
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = register("item", Builder.<net.minecraft.world.entity.item.ItemEntity>of((t, l) -> null, MobCategory.MISC));
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", Builder.of(LightningBolt::new, MobCategory.MISC));
    /** Reached by `/summon minecraft:bat` and `/summon minecraft:zombie`. */
    public static final EntityType<net.minecraft.world.entity.ambient.Bat> BAT = register("bat", Builder.of(net.minecraft.world.entity.ambient.Bat::new, MobCategory.AMBIENT));
    public static final EntityType<net.minecraft.world.entity.monster.Zombie> ZOMBIE = register("zombie", Builder.of(net.minecraft.world.entity.monster.Zombie::new, MobCategory.MONSTER));
    /** One of the mobs the mod's `#thebrokenscript:lookable` tag names. */
    public static final EntityType<net.minecraft.world.entity.animal.Pig> PIG = register("pig", Builder.of(net.minecraft.world.entity.animal.Pig::new, MobCategory.CREATURE));
    private final EntityFactory<T> factory;
    private final float width, height;
    private final boolean fireImmune;
    private String descriptionId;

    private EntityType(EntityFactory<T> factory, float width, float height, boolean fireImmune) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
    }

    public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        return net.minecraft.core.Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(id), builder.build(id));
    }

    public T create(Level level) { return factory.create(this, level); }

    /** Spawns one at the bottom centre of pos: a mob gets its finalize-spawn event, which may cancel the spawn (null). */
    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType spawnType) {
        T entity = create(level);
        if (entity == null) return null;
        // The new entity faces yaw 0 here, where Minecraft gives it a random yaw.
        entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        if (entity instanceof Mob mob) {
            EventHooks.finalizeMobSpawn(mob, level, level.getCurrentDifficultyAt(pos), spawnType, null);
            if (mob.isSpawnCancelled()) return null;
        }
        return level.addFreshEntity(entity) ? entity : null;
    }

    /** Membership as the data pack's tag file lists it. */
    public boolean is(TagKey<EntityType<?>> tag) { return tag.contains(getKey(this)); }
    public EntityDimensions getDimensions() { return EntityDimensions.scalable(width, height); }
    public boolean fireImmune() { return fireImmune; }
    public String getDescriptionId() {
        if (descriptionId == null) descriptionId = Util.makeDescriptionId("entity", getKey(this));
        return descriptionId;
    }
    public Component getDescription() { return Component.translatable(getDescriptionId()); }
    @Override public String toString() { return String.valueOf(getKey(this)); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f, height = 1.8f;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The mob category is dropped here, unlike Minecraft, where each type keeps it as its
         * category.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> fireImmune() { this.fireImmune = true; return this; }
        /**
         * Tracking range, update interval and velocity updates are accepted and forgotten here,
         * unlike Minecraft, where the built type keeps them for server tracking.
         */
        public Builder<T> setTrackingRange(int range) { return this; }
        public Builder<T> setUpdateInterval(int interval) { return this; }
        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) { return this; }
        public EntityType<T> build(String id) { return new EntityType<>(factory, width, height, fireImmune); }
    }
}
