/*
 * A glass-sounding block that owns a WhiteBlockEntity and routes menus, block events, removal
 * drops and comparator output to that entity, each time fetching the entity at the position and
 * checking its type first.
 */
package dev.zalrirex.thebrokenscript.block

import dev.zalrirex.thebrokenscript.block.entity.WhiteBlockEntity
import net.minecraft.core.BlockPos
import net.minecraft.world.Containers
import net.minecraft.world.MenuProvider
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState

/**
 * Hardness 50 and resistance 1000; walking speed and jump height on it are halved, and it always
 * post-processes and renders emissive.
 */
class WhiteBlock: Block(
    BlockBehaviour.Properties.of().sound(SoundType.GLASS)
        .strength(50.0f, 1000.0f)
        .speedFactor(0.5f)
        .jumpFactor(0.5f)
        .hasPostProcess { _, _, _ -> true }
        .emissiveRendering { _, _, _ -> true }
), EntityBlock  {
    // Returning 15 makes the block fully block light passing through it.
    override fun getLightBlock(state: BlockState, worldIn: BlockGetter, pos: BlockPos): Int = 15
    override fun newBlockEntity(
        pos: BlockPos,
        state: BlockState
    ): WhiteBlockEntity {
        return WhiteBlockEntity(pos, state)
    }
    override fun hasAnalogOutputSignal(state: BlockState) = true
    override fun getMenuProvider(
        state: BlockState,
        worldIn: Level,
        pos: BlockPos
    ): MenuProvider? {
        val tileEntity = worldIn.getBlockEntity(pos)
        // Yields null when the entity at pos is missing or does not implement MenuProvider.
        return tileEntity as? MenuProvider
    }
    override fun triggerEvent(
        state: BlockState,
        world: Level,
        pos: BlockPos,
        eventID: Int,
        eventParam: Int
    ): Boolean {
        super.triggerEvent(state, world, pos, eventID, eventParam)
        val blockEntity = world.getBlockEntity(pos)
        // The event counts as handled only if a block entity exists and handles it; with no entity
        // the result is false.
        return blockEntity?.triggerEvent(eventID, eventParam) ?: false
    }
    override fun onRemove(
        state: BlockState,
        world: Level,
        pos: BlockPos,
        newState: BlockState,
        isMoving: Boolean
    ) {
        // Only a change to a different block drops the items and updates comparators; a state
        // change of the same block skips both and also skips the super call.
        if (state.block != newState.block) {
            val tileEntity = world.getBlockEntity(pos)
            if (tileEntity is WhiteBlockEntity) {
                Containers.dropContents(world, pos, tileEntity)
                world.updateNeighbourForOutputSignal(pos, this)
            }
            super.onRemove(state, world, pos, newState, isMoving)
        }
    }

    // Comparator strength comes from how full the container is, and is 0 when no WhiteBlockEntity
    // is present.
    override fun getAnalogOutputSignal(
        blockState: BlockState,
        world: Level,
        pos: BlockPos
    ) = (world.getBlockEntity(pos) as? WhiteBlockEntity)?.let { AbstractContainerMenu.getRedstoneSignalFromContainer(it) } ?: 0
}
