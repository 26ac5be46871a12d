/*
 * Block entity for a console block that supplies a PcGuiMenu when a player opens it, and fixed
 * literal names.
 */
package dev.zalrirex.thebrokenscript.block.entity

import dev.zalrirex.thebrokenscript.registry.TBSBlockEntities
import dev.zalrirex.thebrokenscript.world.inventory.PcGuiMenu
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.world.MenuProvider
import net.minecraft.world.Nameable
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState

class ConsoleBlockEntity(position: BlockPos, state:BlockState): BlockEntity(
    TBSBlockEntities.CONSOLE.get(), position, state
), MenuProvider, Nameable {
    override fun getName(): Component = Component.literal("console")
    /**
     * Each opening builds a new PcGuiMenu from only the window id and the player's inventory; this
     * entity is not passed to it.
     */
    override fun createMenu(id: Int, inventory: Inventory, player: Player) = PcGuiMenu(id, inventory)
    override fun getDisplayName(): Component = Component.literal("Alternate Console Block")
}
