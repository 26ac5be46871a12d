package dev.zalrirex.thebrokenscript.client.gui

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.world.inventory.NulledGuiMenu
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

/**
 * The screen the nulled GUI event forces open: its background alone.
 */
class NulledGuiScreen(container: NulledGuiMenu, inventory: Inventory, text: Component) :
    TexturedMenuScreen<NulledGuiMenu>(container, inventory, text, TBSConstants.id("textures/screens/nulled_gui.png"))
