package dev.zalrirex.thebrokenscript.client.overlay

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.minecraft.client.gui.GuiGraphics

/** Draws the VHS text texture for the current no-way-out frame (1–5). */
object NoWayOutOverlay {
    /**
     * Frames outside 1–5 draw nothing, so the offset lookups below always find a key.
     */
    fun render(graphics: GuiGraphics, w: Int, h: Int) {
        val vars = MapVariables.getClientVariables()
        if (vars.noWayOutFrame < 1 || vars.noWayOutFrame > 5) return
        // X offsets from the screen center per frame.
        val xOffsets = mapOf(
            1 to -567,
            2 to -378,
            3 to -459,
            4 to -468,
            5 to -720
        )
        // Y offsets from the screen center per frame.
        val yOffsets = mapOf(
            1 to -76,
            2 to -121,
            3 to 5,
            4 to -121,
            5 to -76
        )
        val xOffset = xOffsets[vars.noWayOutFrame] ?: 0
        val yOffsetPx = yOffsets[vars.noWayOutFrame] ?: 0
        // For example, on a 1920×1080 screen frame 1 gives x0 = 960 − 567 = 393 and y0 = 540 − 76
        // = 464.
        val x0 = w / 2 + xOffset
        val y0 = h / 2 + yOffsetPx
        // The 750×150 region equals the texture size, so the whole image is drawn once.
        graphics.blit(
            TBSConstants.id("textures/screens/textvhs1.png"),
            x0,
            y0,
            0.0f,
            0.0f,
            750,
            150,
            750,
            150
        )
    }
}
