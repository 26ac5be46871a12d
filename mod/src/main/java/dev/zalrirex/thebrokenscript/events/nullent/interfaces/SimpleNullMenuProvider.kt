/*
 * Wraps a title string and a menu-building function as a MenuProvider.
 */
package dev.zalrirex.thebrokenscript.events.nullent.interfaces

import net.minecraft.network.chat.Component
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu

/**
 * Opens the menu [ctor] builds, titled with the literal [title].
 */
class SimpleNullMenuProvider(
    private val title: String,
    private val ctor: (Int, Inventory) -> AbstractContainerMenu
) : MenuProvider {
    override fun getDisplayName(): Component = Component.literal(title)
    /**
     * The player argument is not passed on; ctor receives only the container id and the inventory.
     */
    override fun createMenu(id: Int, inventory: Inventory, player: Player) = ctor(id, inventory)
}
