/*
 * Client-only entry object that sets up the chromatic aberration effect, runs delayed client work,
 * draws the title screen background and opens alert popups. Loading the object runs
 * FunnyChecker.check and WindowCloseCallback.init, then registers a Veil render-stage listener
 * that turns the "composite" post-processing pipeline on or off. The private WorkQueue is shared:
 * queueClientWork adds to it, and clientTick drains it once per client tick, before OverlayLayer
 * ticks.
 */
package dev.zalrirex.thebrokenscript.client

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.api.TBSMenuBackgrounds
import dev.zalrirex.thebrokenscript.api.misc.FunnyChecker
import dev.zalrirex.thebrokenscript.api.queue.WorkQueue
import dev.zalrirex.thebrokenscript.config.TBSConfigs
import dev.zalrirex.thebrokenscript.misc.WindowCloseCallback
import dev.zalrirex.thebrokenscript.vars.MapVariables

import foundry.veil.api.client.render.VeilRenderSystem
import foundry.veil.platform.VeilEventPlatform

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.AlertScreen
import net.minecraft.client.gui.screens.TitleScreen
import net.minecraft.network.chat.Component
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.client.event.ClientTickEvent
import net.neoforged.neoforge.client.event.ScreenEvent

@Mod(value = "thebrokenscript", dist = [Dist.CLIENT])
@EventBusSubscriber(value = [Dist.CLIENT], bus = EventBusSubscriber.Bus.GAME)
object TBSClient {
    private val queue = WorkQueue()
    /**
     * Built once and used by every isActive, add and remove call, so all of them refer to the same
     * pipeline.
     */
    private val aberrationPipeline = TBSConstants.id("composite")

    init {
        FunnyChecker.check()
        WindowCloseCallback.init()

        // The lambda ignores all its parameters and re-checks both flags on every stage callback,
        // so a change to the map variable or the config shows up on the next rendered stage.
        VeilEventPlatform.INSTANCE.onVeilRenderLevelStage { stage, levelRenderer, bufferSource, matrixStack, frustumMatrix, projectionMatrix, renderTick, deltaTracker, camera, frustum ->
            if (MapVariables.clientVariables.aberrationEnabled && TBSConfigs.CLIENT?.enableAberration == true) {
                // Checking isActive first means add and remove run only when the state changes,
                // not on every stage callback.
                if (!VeilRenderSystem.renderer().postProcessingManager.isActive(aberrationPipeline)) {
                    VeilRenderSystem.renderer().postProcessingManager.add(aberrationPipeline)
                }
            } else {
                if (VeilRenderSystem.renderer().postProcessingManager.isActive(aberrationPipeline)) {
                    VeilRenderSystem.renderer().postProcessingManager.remove(aberrationPipeline)
                }
            }
        }
    }

    @SubscribeEvent
    fun clientTick(event: ClientTickEvent.Post) {
        // Work that has come due runs before OverlayLayer ticks within the same client tick.
        queue.tick()
        OverlayLayer.tick()
    }

    /**
     * The title screen shows one of the mod's menu backgrounds over its own.
     */
    @SubscribeEvent
    fun titleBackground(event: ScreenEvent.BackgroundRendered) {
        if (event.screen !is TitleScreen) return
        val graphics = event.guiGraphics
        val w = graphics.guiWidth()
        val h = graphics.guiHeight()
        // The region size and the texture size are both set to the GUI size, so the whole texture
        // is stretched over the screen; on a 480x270 GUI it is drawn as a 480x270 image starting
        // at 0,0.
        graphics.blit(TBSMenuBackgrounds.menuBackground, 0, 0, 0f, 0f, w, h, w, h)
    }

    /**
     * Pops up an alert over the game (OpenAlertPopupPacket); its button closes it.
     */
    fun openAlert(title: String, message: String) {
        val minecraft = Minecraft.getInstance()
        // The button callback sets the screen to null, which returns to the game with no screen
        // open rather than to the screen that was showing before.
        minecraft.setScreen(AlertScreen({ minecraft.setScreen(null) }, Component.literal(title), Component.literal(message)))
    }

    /**
     * afterTicks is counted in queue.tick calls, which clientTick makes once per client tick.
     */
    fun queueClientWork(afterTicks: Int, action: Runnable) {
        queue.add(afterTicks, action)
    }
}
