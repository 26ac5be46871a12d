package dev.zalrirex.thebrokenscript.engine

import dev.zalrirex.thebrokenscript.api.ext.PlayerExt
import net.minecraft.server.level.ServerPlayer
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.tick.PlayerTickEvent

/**
 * State of the random events shared by the whole server.
 */
@EventBusSubscriber
object EventState {
    @Volatile
    var moonGlitchActive = false

    /**
     * Carries the moon glitch to each player's variables, which the client reads: the duration
     * counts the ticks the glitch has lasted for that player, 0 when it is off.
     */
    @SubscribeEvent
    fun onPlayerTick(event: PlayerTickEvent.Post) {
        val player = event.entity as? ServerPlayer ?: return
        val vars = PlayerExt.getVars(player)
        val was = vars.moonGlitchDuration
        vars.moonGlitchDuration = if (moonGlitchActive) was + 1 else 0
        if ((was > 0) != (vars.moonGlitchDuration > 0)) vars.syncPlayerVariables(player)
    }
}
