package dev.zalrirex.thebrokenscript.api.blocks

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.RandomSource
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState

/**
 * A block that ticks itself every [tickRate] ticks from the moment it is placed, however it was
 * placed. Subclasses call super.tick first, which schedules the next tick; a block that replaces
 * itself gets no further ticks.
 */
open class TickedBlock(props: BlockBehaviour.Properties, private val tickRate: Int) : Block(props) {
    override fun onPlace(state: BlockState, level: Level, pos: BlockPos, oldState: BlockState, movedByPiston: Boolean) {
        super.onPlace(state, level, pos, oldState, movedByPiston)
        level.scheduleTick(pos, this, tickRate)
    }

    override fun tick(state: BlockState, level: ServerLevel, pos: BlockPos, random: RandomSource) {
        level.scheduleTick(pos, this, tickRate)
    }
}
