// Stand-in for the host's GuiGraphics: nothing is drawn; it keeps the textures drawn in one frame.
package net.minecraft.client.gui;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final Set<ResourceLocation> drawn = new LinkedHashSet<>();

    public GuiGraphics(Minecraft minecraft) { this.minecraft = minecraft; }

    public int guiWidth() { return minecraft.getWindow().getGuiScaledWidth(); }
    public int guiHeight() { return minecraft.getWindow().getGuiScaledHeight(); }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawn.add(texture);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) { return x; }

    /** The textures drawn so far in this frame. */
    public Set<ResourceLocation> drawn() { return drawn; }
}
