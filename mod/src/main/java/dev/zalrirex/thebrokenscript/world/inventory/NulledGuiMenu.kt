/*
 * Defines a menu of type NULLED_GUI that adds no slots, stays valid for any player and turns every
 * shift-click into an empty stack, so nothing moves.
 */
package dev.zalrirex.thebrokenscript.world.inventory

import dev.zalrirex.thebrokenscript.registry.TBSMenus

import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack

class NulledGuiMenu(id: Int, inv: Inventory) : AbstractContainerMenu(TBSMenus.NULLED_GUI.get(), id) {
    override fun stillValid(player: Player) = true

    override fun quickMoveStack(playerIn: Player, index: Int): ItemStack = ItemStack.EMPTY
}
