package dev.zalrirex.thebrokenscript.api.ext

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

/**
 * Each helper is called both as an extension and as a plain call (`EntityExt.x(entity, ...)`);
 * the plain twins carry their own JVM names.
 */
object EntityExt {
    /**
     * Turns the entity to a random yaw in [0, 360); null passes through.
     */
    fun <T : Entity> T?.applyRandomRotation(): T? = this?.apply { yRot = level().random.nextFloat() * 360f }

    @JvmName("applyRandomRotationPlain")
    fun applyRandomRotation(entity: Entity?) {
        entity.applyRandomRotation()
    }

    fun Entity.isWithin(pos: Vec3, radius: Double): Boolean = position().distanceTo(pos) <= radius

    /**
     * False for no entity.
     */
    @JvmName("isWithinPlain")
    fun isWithin(entity: Entity?, pos: Vec3, radius: Double): Boolean = entity?.isWithin(pos, radius) ?: false

    /**
     * Discards the entity of [cls] closest to [center] within [range], if any.
     */
    fun <T : Entity> discardNearest(cls: Class<T>, center: Vec3, level: Level, range: Double) {
        EntityFinder.findClosestEntityInRange(level, cls, center, range)?.discard()
    }

    /**
     * Moves the entity to the centre of the block's floor.
     */
    fun teleport(entity: Entity, pos: BlockPos) = entity.teleportTo(pos.x + 0.5, pos.y.toDouble(), pos.z + 0.5)
}
