package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.client.OverlayLayer
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent

/**
 * Client-only, on the mod bus where RegisterGuiLayersEvent is posted.
 */
@EventBusSubscriber(value = [Dist.CLIENT], bus = EventBusSubscriber.Bus.MOD)
object TBSGuiLayers {
    @SubscribeEvent
    fun registerGuiLayers(event: RegisterGuiLayersEvent) {
        // Above everything else, so an overlay covers the whole HUD.
        event.registerAboveAll(TBSConstants.id("overlays"), OverlayLayer::render)
    }
}
