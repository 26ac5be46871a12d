package dev.zalrirex.thebrokenscript.client

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.api.misc.FunnyChecker
import dev.zalrirex.thebrokenscript.api.queue.WorkQueue
import dev.zalrirex.thebrokenscript.config.TBSConfigs
import dev.zalrirex.thebrokenscript.misc.WindowCloseCallback
import dev.zalrirex.thebrokenscript.vars.MapVariables

import foundry.veil.api.client.render.VeilRenderSystem
import foundry.veil.platform.VeilEventPlatform

import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.client.event.ClientTickEvent

@Mod(value = "thebrokenscript", dist = [Dist.CLIENT])
@EventBusSubscriber(value = [Dist.CLIENT], bus = EventBusSubscriber.Bus.GAME)
object TBSClient {
    private val queue = WorkQueue()
    private val aberrationPipeline = TBSConstants.id("composite")

    init {
        FunnyChecker.check()
        WindowCloseCallback.init()

        // This runs on every render stage, so each branch checks isActive first. That way the
        // pipeline is added or removed once, not every frame. A null client config counts as
        // disabled.
        VeilEventPlatform.INSTANCE.onVeilRenderLevelStage { stage, renderer, source, stack, matrix4fc, matrix4fc1, i, tracker, camera, frustum ->
            if (MapVariables.clientVariables.aberrationEnabled && TBSConfigs.CLIENT?.enableAberration == true) {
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

    /**
     * Post fires after the client tick, so queued work advances once per tick.
     */
    @SubscribeEvent
    fun clientTick(event: ClientTickEvent.Post) {
        queue.tick()
    }

    /**
     * Work only progresses through clientTick, so it waits while the client is not ticking.
     */
    fun queueClientWork(afterTicks: Int, action: Runnable) {
        queue.add(afterTicks, action)
    }
}
