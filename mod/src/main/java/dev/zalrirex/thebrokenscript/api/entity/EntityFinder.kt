package dev.zalrirex.thebrokenscript.api.entity

import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.Vec3

/**
 * Entity searches around a point. "In range" means inside the box reaching [range] blocks from
 * the centre on each axis, as the game's own entity searches take it; results come nearest first.
 */
object EntityFinder {
    fun <T : Entity> findSortedEntitiesInRange(level: LevelAccessor, cls: Class<T>, center: Vec3, range: Double): List<T> =
        level.getEntitiesOfClass(cls, AABB(center, center).inflate(range)).sortedBy { it.distanceToSqr(center) }

    fun <T : Entity> findEntitiesInRange(level: LevelAccessor, cls: Class<T>, center: Vec3, range: Double): List<T> =
        findSortedEntitiesInRange(level, cls, center, range)

    /**
     * The entities in range that are of any of the given classes.
     */
    fun findEntitiesInRange(level: LevelAccessor, center: Vec3, range: Double, vararg classes: Class<out Entity>): List<Entity> =
        findSortedEntitiesInRange(level, Entity::class.java, center, range).filter { e -> classes.any { it.isInstance(e) } }

    fun <T : Entity> findClosestEntityInRange(level: LevelAccessor, cls: Class<T>, center: Vec3, range: Double): T? =
        findSortedEntitiesInRange(level, cls, center, range).firstOrNull()

    /**
     * Server players only: the callers act on the player on the server (its game mode, for one).
     */
    fun findClosestPlayerInRange(level: LevelAccessor, center: Vec3, range: Double): ServerPlayer? =
        findClosestEntityInRange(level, ServerPlayer::class.java, center, range)

    fun <T : Entity> hasEntitiesInRange(level: LevelAccessor, cls: Class<T>, center: Vec3, range: Double): Boolean =
        findSortedEntitiesInRange(level, cls, center, range).isNotEmpty()

    fun hasEntitiesInRange(level: LevelAccessor, center: Vec3, range: Double, vararg classes: Class<out Entity>): Boolean =
        findEntitiesInRange(level, center, range, *classes).isNotEmpty()

    /**
     * Whether the level holds any entity of [cls], wherever it is.
     */
    fun <T : Entity> hasEntities(level: ServerLevel, cls: Class<T>): Boolean = level.allEntities.any(cls::isInstance)
}
