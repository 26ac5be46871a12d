package dev.zalrirex.thebrokenscript.client

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.client.overlay.NoWayOutOverlay
import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.minecraft.client.DeltaTracker
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.resources.ResourceLocation
import java.util.concurrent.ConcurrentHashMap

/**
 * The HUD layer of the full-screen overlays the server sends (ShowOverlayPacket): each texture
 * covers the screen until its ticks run out, as the VHS overlay does while showVHS is on. Its
 * state holds no client class, so the server's overlay command can clear it as well.
 */
object OverlayLayer {
    /** Ticks left for each texture shown. */
    private val overlays = ConcurrentHashMap<ResourceLocation, Int>()

    private val VHS = TBSConstants.id("textures/screens/vhs.png")

    fun show(texture: ResourceLocation, ticks: Int) {
        overlays[texture] = ticks
    }

    fun clearOverlays() = overlays.clear()

    /** Counts down once a client tick; an overlay is drawn for as many frames as it has ticks. */
    fun tick() {
        overlays.replaceAll { _, ticks -> ticks - 1 }
        overlays.values.removeIf { it <= 0 }
    }

    fun render(graphics: GuiGraphics, deltaTracker: DeltaTracker) {
        val w = graphics.guiWidth()
        val h = graphics.guiHeight()
        overlays.keys.forEach { graphics.blit(it, 0, 0, 0f, 0f, w, h, w, h) }
        if (MapVariables.getClientVariables().showVHS) graphics.blit(VHS, 0, 0, 0f, 0f, w, h, w, h)
        NoWayOutOverlay.render(graphics, w, h)
    }
}
