/*
 * Defines a menu of type PC_GUI that stores the opening player in a field, adds no slots, stays
 * valid for any player and returns an empty stack on shift-click.
 */
package dev.zalrirex.thebrokenscript.world.inventory

import dev.zalrirex.thebrokenscript.registry.TBSMenus

import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack

class PcGuiMenu(id: Int, inv: Inventory) : AbstractContainerMenu(TBSMenus.PC_GUI.get(), id) {
    val player: Player = inv.player
    override fun stillValid(player: Player) = true

    override fun quickMoveStack(playerIn: Player, index: Int): ItemStack = ItemStack.EMPTY
}
