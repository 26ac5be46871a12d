/*
 * Declares the mod's menu types, each by an id and a constructor reference given to
 * TBSRegistrar.menu. The vals fill the first time the object loads.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.world.inventory.NullInterface2Menu
import dev.zalrirex.thebrokenscript.world.inventory.NullInterface3Menu
import dev.zalrirex.thebrokenscript.world.inventory.NullInterfaceMenu
import dev.zalrirex.thebrokenscript.world.inventory.NulledGuiMenu
import dev.zalrirex.thebrokenscript.world.inventory.PcGuiMenu

object TBSMenus {
    /**
     * Ids are used as written, so nullinterface has no underscore, unlike null_interface_2 and
     * null_interface_3.
     */
    val NULLINTERFACE = TBSRegistrar.menu("nullinterface", ::NullInterfaceMenu)
    val NULL_INTERFACE_2 = TBSRegistrar.menu("null_interface_2", ::NullInterface2Menu)
    val NULL_INTERFACE_3 = TBSRegistrar.menu("null_interface_3", ::NullInterface3Menu)
    val NULLED_GUI = TBSRegistrar.menu("nulled_gui", ::NulledGuiMenu)
    val PC_GUI = TBSRegistrar.menu("pc_gui", ::PcGuiMenu)
}
