package dev.zalrirex.thebrokenscript.client.gui

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.world.inventory.NullInterfaceMenu
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

/**
 * The null interface: its background alone.
 */
class NullinterfaceScreen(container: NullInterfaceMenu, inventory: Inventory, text: Component) :
    TexturedMenuScreen<NullInterfaceMenu>(container, inventory, text, TBSConstants.id("textures/screens/nullinterface.png"))
