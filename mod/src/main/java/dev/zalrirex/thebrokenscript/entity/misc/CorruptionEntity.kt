/*
 * A spawn-time trigger entity that digs a one-block shaft 300 blocks deep below its spawn point
 * and rings the top with four redstone torches. It does this only where the sky is visible from
 * that block and void holes are enabled in the common config. Its own spawn is cancelled on every
 * path, so only the changed blocks remain.
 */
package dev.zalrirex.thebrokenscript.entity.misc

import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.config.TBSConfigs
import net.minecraft.core.BlockPos
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.level.block.Blocks
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class CorruptionEntity(
    type: EntityType<CorruptionEntity>,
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
        if (world.canSeeSkyFromBelowWater(BlockPos.containing(x, y, z))) {
            val config = TBSConfigs.COMMON
            if (config?.enableVoidHoles == true) {
                // dig starts at the entity's y and is decremented before each setBlock, so the
                // block at y is never cleared; with y = 64.0 the loop sets air from 63 down to
                // -236. Flag 3 updates neighbours and sends each change to clients.
                var dig = y
                for (i in 0..<300) {
                    --dig
                    world.setBlock(BlockPos.containing(x, dig, z), Blocks.AIR.defaultBlockState(), 3)
                }
                // The torches go in the four horizontal neighbours at the original y, around the
                // mouth of the shaft.
                world.setBlock(BlockPos.containing(x + 1.0, y, z), Blocks.REDSTONE_TORCH.defaultBlockState(), 3)
                world.setBlock(BlockPos.containing(x - 1.0, y, z), Blocks.REDSTONE_TORCH.defaultBlockState(), 3)
                world.setBlock(BlockPos.containing(x, y, z + 1.0), Blocks.REDSTONE_TORCH.defaultBlockState(), 3)
                world.setBlock(BlockPos.containing(x, y, z - 1.0), Blocks.REDSTONE_TORCH.defaultBlockState(), 3)
            }
        }

        event.isSpawnCancelled = true
        return null
    }
}
