package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.client.gui.NullInterface2Screen
import dev.zalrirex.thebrokenscript.client.gui.NullInterface3Screen
import dev.zalrirex.thebrokenscript.client.gui.NulledGuiScreen
import dev.zalrirex.thebrokenscript.client.gui.NullinterfaceScreen
import dev.zalrirex.thebrokenscript.client.gui.PcGuiScreen
import dev.zalrirex.thebrokenscript.world.inventory.NullInterface2Menu
import dev.zalrirex.thebrokenscript.world.inventory.NullInterface3Menu
import dev.zalrirex.thebrokenscript.world.inventory.NullInterfaceMenu
import dev.zalrirex.thebrokenscript.world.inventory.NulledGuiMenu
import dev.zalrirex.thebrokenscript.world.inventory.PcGuiMenu

import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent

/**
 * Client-only, mod-bus subscriber: screen classes are never loaded on a dedicated server, and
 * RegisterMenuScreensEvent is posted on the mod bus.
 */
@EventBusSubscriber(value = [Dist.CLIENT], bus = EventBusSubscriber.Bus.MOD)
object TBSScreens {
    @SubscribeEvent
    fun clientLoad(event: RegisterMenuScreensEvent) {
        // Each menu type needs a screen factory here, or the client shows nothing when that menu
        // opens. The cast assumes the type only creates that menu class; anything else throws
        // ClassCastException.
        event.register(
                TBSMenus.NULLINTERFACE.get()
            ) { menu, inventory, title -> NullinterfaceScreen(menu as NullInterfaceMenu, inventory, title) }

        event.register(
                TBSMenus.NULL_INTERFACE_2.get()
            ) { menu, inventory, title -> NullInterface2Screen(menu as NullInterface2Menu, inventory, title) }

        event.register(
                TBSMenus.NULL_INTERFACE_3.get()
            ) { menu, inventory, title -> NullInterface3Screen(menu as NullInterface3Menu, inventory, title) }

        event.register(
                TBSMenus.NULLED_GUI.get()
            ) { menu, inventory, title -> NulledGuiScreen(menu as NulledGuiMenu, inventory, title) }

        event.register(
                TBSMenus.PC_GUI.get()
            ) { menu, inventory, title -> PcGuiScreen(menu as PcGuiMenu, inventory, title) }
    }
}
