package dev.zalrirex.thebrokenscript.api.util

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.Clearable
import net.minecraft.world.level.block.Blocks

object ChunkUtil {

    /**
     * Shifts every block column of the chunk by offsetY, carrying block entity data along. A
     * negative offsetY walks bottom-up for the same reason.
     */
    fun moveChunkUp(world: ServerLevel, chunkX: Int, chunkZ: Int, offsetY: Int) {
        for (x in 0..15) {
            for (z in 0..15) {
                // Walk top-down when moving up so a block is never picked up again after being moved
                val heights = if (offsetY > 0) (world.maxBuildHeight - 1 downTo world.minBuildHeight)
                else (world.minBuildHeight until world.maxBuildHeight)
                for (y in heights) {
                    val oldPos = BlockPos(chunkX * 16 + x, y, chunkZ * 16 + z)
                    val newPos = oldPos.above(offsetY)

                    val oldState = world.getBlockState(oldPos)
                    val oldTile = world.getBlockEntity(oldPos)

                    world.setBlock(newPos, oldState, 3)
                    val newTile = world.getBlockEntity(newPos)
                    // Data is copied only when both the old and the new state have a block entity.
                    // A copied container is emptied, so that removing the old one drops nothing.
                    if (oldTile != null && newTile != null) {
                        newTile.loadWithComponents(oldTile.saveWithFullMetadata(world.registryAccess()), world.registryAccess())
                        newTile.setChanged()
                        Clearable.tryClear(oldTile)
                    }

                    // Flag 3 updates neighbours and sends the change to clients. The old position
                    // is cleared only after its contents are copied.
                    world.setBlock(oldPos, Blocks.AIR.defaultBlockState(), 3)
                }
            }
        }
    }
}
