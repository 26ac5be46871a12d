/*
 * Draws forty-five translatable text labels over a textured menu screen. The constructor passes
 * the background texture to TexturedMenuScreen, label() turns an id suffix into a translation key,
 * and renderLabels() places each label at a fixed offset. Because the text is looked up by key,
 * changing what the labels say only needs the language file, while adding or moving a label means
 * editing both the key list and the coordinates here.
 */
package dev.zalrirex.thebrokenscript.client.gui

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.world.inventory.NullInterface2Menu
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent
import net.minecraft.world.entity.player.Inventory

/**
 * Shows a 5-by-9 grid of translated labels over a fixed 176x166 background.
 */
class NullInterface2Screen(container: NullInterface2Menu, inventory: Inventory, text: Component) :
    TexturedMenuScreen<NullInterface2Menu>(container, inventory, text, TBSConstants.id("textures/screens/null_interface_2.png")) {
    /**
     * For example, label("null3") resolves to the key
     * gui.thebrokenscript.null_interface_2.label_null3.
     */
    private fun label(id: String): MutableComponent =
        Component.translatable("gui.thebrokenscript.null_interface_2.label_$id")

    /**
     * The mouse coordinates are ignored, so the labels never change on hover; every call redraws
     * the same 45 strings in the same places.
     */
    override fun renderLabels(guiGraphics: GuiGraphics, mouseX: Int, mouseY: Int) {
        // Columns sit at x = 6 + 36*col (6 to 150) and rows at y = 7 + 18*row (7 to 151). Keys run
        // null, null1 … null44 in row-major order, and every label shares one colour with no
        // shadow. Coordinates are relative to leftPos/topPos.
        guiGraphics.drawString(font, label("null"), 6, 7, 12764100, false)
        // Column 1 of row 0: x = 6 + 36*1 = 42, and the key index is row*5 + col = 1.
        guiGraphics.drawString(font, label("null1"), 42, 7, 12764100, false)
        // Columns are 36 pixels apart, so a translated label wider than 36 pixels runs into the
        // label to its right.
        guiGraphics.drawString(font, label("null2"), 78, 7, 12764100, false)
        guiGraphics.drawString(font, label("null3"), 114, 7, 12764100, false)
        guiGraphics.drawString(font, label("null4"), 150, 7, 12764100, false)
        // Row 1 starts here: y = 7 + 18*1 = 25 and x returns to 6, and the key index is 1*5 + 0 =
        // 5, so the key is null5.
        guiGraphics.drawString(font, label("null5"), 6, 25, 12764100, false)
        guiGraphics.drawString(font, label("null6"), 42, 25, 12764100, false)
        guiGraphics.drawString(font, label("null7"), 78, 25, 12764100, false)
        guiGraphics.drawString(font, label("null8"), 114, 25, 12764100, false)
        guiGraphics.drawString(font, label("null9"), 150, 25, 12764100, false)
        guiGraphics.drawString(font, label("null10"), 6, 43, 12764100, false)
        guiGraphics.drawString(font, label("null11"), 42, 43, 12764100, false)
        guiGraphics.drawString(font, label("null12"), 78, 43, 12764100, false)
        guiGraphics.drawString(font, label("null13"), 114, 43, 12764100, false)
        guiGraphics.drawString(font, label("null14"), 150, 43, 12764100, false)
        guiGraphics.drawString(font, label("null15"), 6, 61, 12764100, false)
        guiGraphics.drawString(font, label("null16"), 42, 61, 12764100, false)
        guiGraphics.drawString(font, label("null17"), 78, 61, 12764100, false)
        guiGraphics.drawString(font, label("null18"), 114, 61, 12764100, false)
        guiGraphics.drawString(font, label("null19"), 150, 61, 12764100, false)
        // Row 4: y = 7 + 18*4 = 79, and the key index is 4*5 + 0 = 20.
        guiGraphics.drawString(font, label("null20"), 6, 79, 12764100, false)
        guiGraphics.drawString(font, label("null21"), 42, 79, 12764100, false)
        guiGraphics.drawString(font, label("null22"), 78, 79, 12764100, false)
        guiGraphics.drawString(font, label("null23"), 114, 79, 12764100, false)
        guiGraphics.drawString(font, label("null24"), 150, 79, 12764100, false)
        guiGraphics.drawString(font, label("null25"), 6, 97, 12764100, false)
        guiGraphics.drawString(font, label("null26"), 42, 97, 12764100, false)
        guiGraphics.drawString(font, label("null27"), 78, 97, 12764100, false)
        guiGraphics.drawString(font, label("null28"), 114, 97, 12764100, false)
        guiGraphics.drawString(font, label("null29"), 150, 97, 12764100, false)
        guiGraphics.drawString(font, label("null30"), 6, 115, 12764100, false)
        guiGraphics.drawString(font, label("null31"), 42, 115, 12764100, false)
        guiGraphics.drawString(font, label("null32"), 78, 115, 12764100, false)
        guiGraphics.drawString(font, label("null33"), 114, 115, 12764100, false)
        guiGraphics.drawString(font, label("null34"), 150, 115, 12764100, false)
        guiGraphics.drawString(font, label("null35"), 6, 133, 12764100, false)
        guiGraphics.drawString(font, label("null36"), 42, 133, 12764100, false)
        guiGraphics.drawString(font, label("null37"), 78, 133, 12764100, false)
        guiGraphics.drawString(font, label("null38"), 114, 133, 12764100, false)
        guiGraphics.drawString(font, label("null39"), 150, 133, 12764100, false)
        // The last row is row 8, at y = 7 + 18*8 = 151, close to the 166-pixel bottom of the
        // background, so one more row at y = 169 would fall outside it.
        guiGraphics.drawString(font, label("null40"), 6, 151, 12764100, false)
        guiGraphics.drawString(font, label("null41"), 42, 151, 12764100, false)
        guiGraphics.drawString(font, label("null42"), 78, 151, 12764100, false)
        guiGraphics.drawString(font, label("null43"), 114, 151, 12764100, false)
        // The last label has index 8*5 + 4 = 44 and sits at x = 150, which leaves 26 pixels before
        // the 176-pixel right edge; longer text spills past the background.
        guiGraphics.drawString(font, label("null44"), 150, 151, 12764100, false)
    }
}
