/*
 * A spawn-time trigger entity that never stays in the world: when its spawn is finalized it may
 * wipe the chunk at its position and play a loud cave sound. It then cancels its own spawn so no
 * mob appears. The chunk is cleared only in the overworld, with chunk removal enabled in the
 * common config, and where the sky is visible from the spawn block.
 */
package dev.zalrirex.thebrokenscript.entity.misc

import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.api.util.ChunkHelper
import dev.zalrirex.thebrokenscript.config.TBSConfigs
import net.minecraft.core.BlockPos
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class ChunkRemoverEntity(
    type: EntityType<ChunkRemoverEntity>,
    world: Level,
) : Monster(type, world),
    FinalizedSpawn {
    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent,
    ): SpawnGroupData? {
        if (level().dimension() == Level.OVERWORLD) {
            val config = TBSConfigs.COMMON
            if (config?.enableChunkRemoval == true) {
                // Math.random() returns values in [0, 1), so >= 0.999 passes about once in a
                // thousand spawns, and && skips the roll entirely when the sky check fails.
                if (world.canSeeSkyFromBelowWater(BlockPos.containing(x, y, z)) && Math.random() >= 0.999) {
                    val pos = Vec3(x, y, z)
                    WorldExt.playSound(world, pos, SoundEvents.AMBIENT_CAVE.value(), 555f, 0f)
                    ChunkHelper.clearChunk(world, x, z)
                }
            }
        }

        // Cancelled on every path, whether or not the chunk was cleared.
        event.isSpawnCancelled = true
        return null
    }
}
