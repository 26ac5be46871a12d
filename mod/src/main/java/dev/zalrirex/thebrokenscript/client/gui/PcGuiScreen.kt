package dev.zalrirex.thebrokenscript.client.gui

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.world.inventory.PcGuiMenu
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

/**
 * The console block's computer screen: its background alone; nothing on it can be used.
 */
class PcGuiScreen(container: PcGuiMenu, inventory: Inventory, text: Component) :
    TexturedMenuScreen<PcGuiMenu>(container, inventory, text, TBSConstants.id("textures/screens/pc_gui.png"))
