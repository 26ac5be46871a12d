/*
 * Draws a container menu as one fixed-size picture. A subclass passes in the texture, renderBg
 * stretches it over the 176x166 panel at leftPos/topPos, and render layers the backdrop, then the
 * panel with its slots, then tooltips. Escape closes the container through the player.
 */
package dev.zalrirex.thebrokenscript.client.gui

import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.AbstractContainerMenu

/**
 * A menu's screen over a fixed 176x166 background texture; Escape closes the container.
 */
open class TexturedMenuScreen<M : AbstractContainerMenu>(
    container: M,
    inventory: Inventory,
    text: Component,
    private val texture: ResourceLocation
) : AbstractContainerScreen<M>(container, inventory, text) {
    /**
     * Set during construction, before the screen's init centres the panel with them. For example,
     * a 400-wide screen gives leftPos (400 - 176) / 2 = 112.
     */
    init {
        imageWidth = 176
        imageHeight = 166
    }

    override fun render(guiGraphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTicks: Float) {
        renderBackground(guiGraphics, mouseX, mouseY, partialTicks)
        super.render(guiGraphics, mouseX, mouseY, partialTicks)
        // Drawn last so tooltips sit over the panel and its slots.
        renderTooltip(guiGraphics, mouseX, mouseY)
    }

    /**
     * Texture size and drawn size are both given as the panel size, so the whole image maps onto
     * the panel.
     */
    override fun renderBg(guiGraphics: GuiGraphics, partialTicks: Float, mouseX: Int, mouseY: Int) {
        guiGraphics.blit(texture, leftPos, topPos, 0f, 0f, imageWidth, imageHeight, imageWidth, imageHeight)
    }

    override fun keyPressed(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        // Escape closes the container
        if (keyCode == 256) {
            // 256 is GLFW's Escape key. Returning true keeps the key from reaching the superclass;
            // every other key goes there.
            this.minecraft!!.player!!.closeContainer()
            return true
        }
        return super.keyPressed(keyCode, scanCode, modifiers)
    }
}
