// Stand-in for the host's game client. It runs on its own thread in the same JVM as the console host's server: its level
// and player mirror the server's player, it ticks once after each server tick, and each tick draws one frame, whose
// screen, HUD and post pipelines print what changed for the player.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import foundry.veil.platform.VeilEventPlatform;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ConsoleHost;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.util.thread.SidedThreadGroups;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;

    private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> SidedThreadGroups.CLIENT.newThread(r, "Render thread"));
    private final Window window = new Window();
    public final Options options = new Options();
    public final Font font = new Font();
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    /** The HUD layers (RegisterGuiLayersEvent). */
    public final LayeredDraw hud = new LayeredDraw();
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    private ServerPlayer mirrored;
    private Set<ResourceLocation> shown = Set.of();

    private Minecraft() {}

    /** The client, or null while the console host runs the server alone. */
    public static Minecraft getInstance() { return instance; }

    /** Creates the client (before the client mods are constructed). */
    public static synchronized Minecraft create() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public Window getWindow() { return window; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    /** Runs work on the client thread and waits for it. */
    public <T> T call(Callable<T> work) { return ConsoleHost.callOn(thread, work); }

    /** Ends the client thread once the work given to it is done. */
    public void stop() { thread.shutdown(); }

    /** Shows the title screen for a frame, then joins the world of the given server player. */
    public void start(ServerPlayer serverPlayer) {
        call(() -> {
            setScreen(new TitleScreen());
            frame();
            mirrored = serverPlayer;
            follow();
            setScreen(null);
            frame();
            return null;
        });
    }

    public void setScreen(Screen next) {
        Screen old = screen;
        if (old == next) return;
        if (old != null) old.removed();
        screen = next;
        if (next != null) {
            next.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
            ConsoleHost.log("client screen opened: " + next.getClass().getSimpleName() + " \"" + next.getTitle().getString() + "\"");
        } else {
            ConsoleHost.log("client screen closed: " + old.getClass().getSimpleName());
        }
    }

    /** One client tick and its frame; the console host calls it after each server tick. */
    public void runTick() {
        call(() -> {
            follow();
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
            if (screen != null) screen.tick();
            particleEngine.tick();
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            frame();
            return null;
        });
    }

    /** Keeps the client's level and player where the server's player is. */
    private void follow() {
        if (level == null || level.dimension() != mirrored.level().dimension()) {
            level = new ClientLevel(mirrored.level().dimension());
            player = new LocalPlayer(level, mirrored.getScoreboardName());
            level.addFreshEntity(player);
        }
        player.moveTo(mirrored.getX(), mirrored.getY(), mirrored.getZ(), mirrored.getYRot(), mirrored.getXRot());
    }

    /** Draws one frame and prints the textures that appeared on or left the player's screen. */
    private void frame() {
        GuiGraphics graphics = new GuiGraphics(this);
        if (level != null) {
            VeilEventPlatform.INSTANCE.renderLevelStages();
            hud.render(graphics, DeltaTracker.ONE);
        }
        if (screen != null) screen.render(graphics, 0, 0, 1f);
        Set<ResourceLocation> now = new LinkedHashSet<>(graphics.drawn());
        for (ResourceLocation t : now) if (!shown.contains(t)) ConsoleHost.log("client screen shows " + t);
        for (ResourceLocation t : shown) if (!now.contains(t)) ConsoleHost.log("client screen no longer shows " + t);
        shown = now;
    }
}
