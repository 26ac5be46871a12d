/*
 * Defines a block that players cannot mine and explosions practically cannot destroy, and which
 * opens a PcGuiMenu screen when a player uses an item on it. Placing it creates a
 * ConsoleBlockEntity through newBlockEntity. getMenuProvider and triggerEvent look that entity up
 * again at the same position. The screen opened by useItemOn comes from its own anonymous
 * provider, not from the block entity.
 */
package dev.zalrirex.thebrokenscript.block

import dev.zalrirex.thebrokenscript.block.entity.ConsoleBlockEntity
import dev.zalrirex.thebrokenscript.world.inventory.PcGuiMenu
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.ItemInteractionResult
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult

/**
 * A hardness of -1 makes the block unbreakable by mining, and a resistance of 3.6E6 keeps
 * explosions from removing it.
 */
class ConsoleBlock : Block(BlockBehaviour.Properties.of()
    .sound(SoundType.GLASS)
    .strength(-1f, 3.6E6f)),
    EntityBlock {
    override fun appendHoverText(stack: ItemStack, context: Item.TooltipContext, tooltipComponents: MutableList<Component?>, tooltipFlag: TooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag)
        tooltipComponents.add(Component.translatable("block.thebrokenscript.console.description_0"))
    }

    /**
     * Returning 15 lets no light pass through this block, even though it uses glass sounds.
     */
    override fun getLightBlock(state: BlockState, worldIn: BlockGetter, pos: BlockPos): Int {
        return 15
    }

    override fun useItemOn(
        stack: ItemStack,
        state: BlockState,
        level: Level,
        pos: BlockPos,
        player: Player,
        hand: InteractionHand,
        hitResult: BlockHitResult
    ): ItemInteractionResult {
        super.useItemOn(stack, state, level, pos, player, hand, hitResult)
        // The menu is opened only on the server; the client is a plain Player there, so nothing
        // opens client-side. Any held item opens it.
        if (player is ServerPlayer) {
            player.openMenu(object : MenuProvider {
                override fun getDisplayName(): Component {
                    return Component.literal("Alternate Console Block")
                }

                override fun createMenu(id: Int, inventory: Inventory, player: Player): AbstractContainerMenu {
                    // The menu gets only the window id and the player's inventory, so it is not
                    // tied to this block entity's data.
                    return PcGuiMenu(id, inventory)
                }

            }, pos)
        }
        // The use is taken, so neither the held item nor the other hand acts after it.
        return ItemInteractionResult.sidedSuccess(level.isClientSide)
    }

    /**
     * Returns null whenever the entity at pos is not a MenuProvider; the screen opened in
     * useItemOn does not go through this method.
     */
    override fun getMenuProvider(state: BlockState, worldIn: Level, pos: BlockPos): MenuProvider? {
        val blockEntity = worldIn.getBlockEntity(pos)
        return if (blockEntity is MenuProvider)
            blockEntity
        else
            null
    }

    override fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity {
        return ConsoleBlockEntity(pos, state)
    }

    /**
     * Block events are handed on to the block entity at pos; if there is none, false is returned
     * and the event counts as unhandled.
     */
    override fun triggerEvent(state: BlockState, world: Level, pos: BlockPos, eventID: Int, eventParam: Int): Boolean {
        super.triggerEvent(state, world, pos, eventID, eventParam)
        val blockEntity = world.getBlockEntity(pos)
        return if (blockEntity != null) blockEntity.triggerEvent(eventID, eventParam) else false
    }
}
