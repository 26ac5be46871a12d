package dev.zalrirex.thebrokenscript.api.ext

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.EventHooks

/**
 * Called both as an extension and as a plain call (`EntityTypeExt.trySummon(type, ...)`); the
 * plain twins carry their own JVM names.
 */
object EntityTypeExt {
    /**
     * Spawns one as a summoned mob at [pos]. Its finalize-spawn event runs first and may cancel the
     * spawn; then, as on a client level, the result is null.
     */
    fun <T : Entity> EntityType<out T>.trySummon(level: LevelAccessor, pos: Vec3): T? {
        val server = (level as? ServerLevelAccessor)?.level ?: return null
        val entity = create(server) ?: return null
        entity.moveTo(pos)
        if (entity is Mob) {
            EventHooks.finalizeMobSpawn(entity, server, server.getCurrentDifficultyAt(entity.blockPosition()), MobSpawnType.MOB_SUMMONED, null)
            if (entity.isSpawnCancelled) return null
        }
        return entity.takeIf { server.addFreshEntity(it) }
    }

    /**
     * At the centre of the block's floor.
     */
    fun <T : Entity> EntityType<out T>.trySummon(level: LevelAccessor, pos: BlockPos): T? =
        trySummon(level, Vec3.atBottomCenterOf(pos))

    @JvmName("trySummonPlain")
    fun <T : Entity> trySummon(type: EntityType<out T>, level: LevelAccessor, pos: Vec3): T? = type.trySummon(level, pos)

    @JvmName("trySummonPlain")
    fun <T : Entity> trySummon(type: EntityType<out T>, level: LevelAccessor, pos: BlockPos): T? = type.trySummon(level, pos)
}
