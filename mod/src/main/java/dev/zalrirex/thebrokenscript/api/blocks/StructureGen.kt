package dev.zalrirex.thebrokenscript.api.blocks

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.block.Block
import net.neoforged.neoforge.registries.DeferredHolder

object StructureGen {
    /**
     * Puts [generator] at [pos] unless [protectedBlock] is there, the mark of a cell already
     * generated. The new generator ticks and spreads in turn, so the field grows outward.
     */
    fun recurseGenerator(
        level: ServerLevel,
        pos: BlockPos,
        protectedBlock: DeferredHolder<Block, out Block>,
        generator: DeferredHolder<Block, out Block>
    ) {
        if (!level.getBlockState(pos).`is`(protectedBlock.get())) level.setBlock(pos, generator.get().defaultBlockState(), 3)
    }
}
