package dev.zalrirex.thebrokenscript.client.gui

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.world.inventory.NullInterface3Menu
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

/**
 * The third null interface, over the player's inventory slots of its menu.
 */
class NullInterface3Screen(container: NullInterface3Menu, inventory: Inventory, text: Component) :
    TexturedMenuScreen<NullInterface3Menu>(container, inventory, text, TBSConstants.id("textures/screens/null_interface_3.png"))
