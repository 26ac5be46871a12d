// Stand-in for the host's Screen: sized to the window when opened; draws nothing of its own.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    /**
     * The host also clears the screen's widgets here; this only stores the sizes.
     */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {}
    public void tick() {}
    public void removed() {}

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { renderBackground(graphics, mouseX, mouseY, partialTick); }

    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        NeoForge.EVENT_BUS.post(new ScreenEvent.BackgroundRendered(this, graphics));
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape (256) always closes here; the host first checks shouldCloseOnEsc.
        if (keyCode == 256) { onClose(); return true; }
        return false;
    }

    public void onClose() { minecraft.setScreen(null); }
}
