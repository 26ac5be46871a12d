/*
 * Binds each of the mod's menu types to the client screen that draws it, on the mod event bus and
 * only on the physical client. NeoForge posts RegisterMenuScreensEvent during client setup. The
 * handler then calls get() on each TBSMenus entry and hands the event a lambda that builds the
 * matching screen from the menu, the player inventory and the title.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.client.gui.NullInterface2Screen
import dev.zalrirex.thebrokenscript.client.gui.NullInterface3Screen
import dev.zalrirex.thebrokenscript.client.gui.NulledGuiScreen
import dev.zalrirex.thebrokenscript.client.gui.NullinterfaceScreen
import dev.zalrirex.thebrokenscript.client.gui.PcGuiScreen

import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent

/**
 * Dist.CLIENT keeps this object, which references client-only screen classes, from being loaded on
 * a dedicated server.
 */
@EventBusSubscriber(value = [Dist.CLIENT], bus = EventBusSubscriber.Bus.MOD)
object TBSScreens {
    @SubscribeEvent
    fun registerScreens(event: RegisterMenuScreensEvent) {
        // Each menu type needs a screen factory here, or the client shows nothing when that menu
        // opens.
        event.register(
                TBSMenus.NULLINTERFACE.get()
            ) { menu, inventory, title -> NullinterfaceScreen(menu, inventory, title) }

        event.register(
                TBSMenus.NULL_INTERFACE_2.get()
            ) { menu, inventory, title -> NullInterface2Screen(menu, inventory, title) }

        event.register(
                TBSMenus.NULL_INTERFACE_3.get()
            ) { menu, inventory, title -> NullInterface3Screen(menu, inventory, title) }

        event.register(
                TBSMenus.NULLED_GUI.get()
            ) { menu, inventory, title -> NulledGuiScreen(menu, inventory, title) }

        event.register(
                TBSMenus.PC_GUI.get()
            ) { menu, inventory, title -> PcGuiScreen(menu, inventory, title) }
    }
}
