package dev.zalrirex.thebrokenscript.registry

import net.minecraft.network.chat.Component
import net.minecraft.world.item.CreativeModeTab
import net.neoforged.neoforge.registries.DeferredHolder

/**
 * Holds the mod's creative tab. The holder is nullable, so callers must handle it being absent.
 */
object TBSCreativeTabs {

    /**
     * The main creative tab that gets added for the mod.
     */
    val TBS_TAB: DeferredHolder<CreativeModeTab, CreativeModeTab>? = TBSRegistrar.tab("creative_tab")
        .title(Component.literal("The Broken Script"))
        .icon(TBSItems.HELLO)
        .displayAll()
        .devOnly()
        .register()
}
