/*
 * Collects entity-type settings through chained calls and registers the result through a
 * RegistryWrapper. Size, tracking and update settings go straight into a vanilla
 * EntityType.Builder. Attribute and spawn settings are only stored, and are handed to the
 * registrar after register() has created the entity holder, so register() comes last.
 */
package dev.zalrirex.thebrokenscript.api.registry

import dev.zalrirex.thebrokenscript.api.entity.SpawnConditions
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.MobCategory
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.neoforged.neoforge.registries.DeferredHolder

class EntityBuilder<T : Entity>(
    private val id: String,
    factory: EntityType.EntityFactory<T>,
    category: MobCategory = MobCategory.MONSTER,
    private val registrar: RegistryWrapper
) {
    /**
     * Reassigned by each setter, so this always holds whatever the last chained builder call
     * returned.
     */
    private var builder: EntityType.Builder<T> =
        EntityType.Builder.of(factory, category)
    /**
     * Kept as a supplier rather than a built AttributeSupplier, so no attributes are created until
     * the registrar invokes it; null means none are registered.
     */
    private var attrs: (() -> AttributeSupplier)? = null
    private var spawns: SpawnConditions? = null

    fun updatesVelocity(): EntityBuilder<T> {
        builder = builder.setShouldReceiveVelocityUpdates(true)
        return this
    }
    fun trackingRange(range: Int): EntityBuilder<T> {
        builder = builder.setTrackingRange(range)
        return this
    }
    fun updateInterval(interval: Int): EntityBuilder<T> {
        builder = builder.setUpdateInterval(interval)
        return this
    }
    fun size(w: Float, h: Float): EntityBuilder<T> {
        builder = builder.sized(w, h)
        return this
    }
    fun fireImmune(): EntityBuilder<T> {
        builder = builder.fireImmune()
        return this
    }
    fun attrs(attrs: () -> AttributeSupplier): EntityBuilder<T> {
        this.attrs = attrs
        return this
    }
    fun spawns(conditions: SpawnConditions): EntityBuilder<T> {
        this.spawns = conditions
        return this
    }


    /**
     * Preset: velocity updates on and an update interval of 3 ticks; tracking range and size stay
     * at the builder defaults.
     */
    fun basic(): EntityBuilder<T> = updatesVelocity().updateInterval(3)
    fun commonAttrs(): EntityBuilder<T> = attrs(Companion::makeCommonAttrs)
    fun basicSpawns(): EntityBuilder<T> = spawns(SpawnConditions.BASIC)

    fun register(): DeferredHolder<EntityType<*>, EntityType<T>> {
        val holder = registrar.manualEntity(id, builder)
        // The holder is cast to a wildcard entity type to suit the registrar methods, and each
        // step runs only if its setting was given.
        attrs?.let { registrar.entityAttrs(holder as DeferredHolder<EntityType<*>, EntityType<out Entity>>, it) }
        spawns?.let { registrar.entitySpawns(holder as DeferredHolder<EntityType<*>, EntityType<out Entity>>, it) }
        return holder
    }

    companion object {
        private fun makeCommonAttrs() = Mob.createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.3)
            .add(Attributes.MAX_HEALTH, 10.0)
            .add(Attributes.ATTACK_DAMAGE, 3.0)
            .add(Attributes.FOLLOW_RANGE, 16.0)
            .build()
    }
}
