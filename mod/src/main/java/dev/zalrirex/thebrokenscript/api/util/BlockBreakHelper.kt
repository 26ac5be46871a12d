package dev.zalrirex.thebrokenscript.api.util

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel

object BlockBreakHelper {
    /**
     * Breaks the block at [pos] without drops, so a chaser opens its way; air and unbreakable
     * blocks (destroy time below 0, as bedrock) stay.
     */
    fun tryBreakBlock(level: ServerLevel, pos: BlockPos) {
        val state = level.getBlockState(pos)
        if (!state.isAir && state.getDestroySpeed(level, pos) >= 0f) level.destroyBlock(pos, false)
    }
}
