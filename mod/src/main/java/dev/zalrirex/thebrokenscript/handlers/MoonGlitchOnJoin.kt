/*
 * On a singleplayer login, schedules a delayed moon glitch. After a queueServerWork delay of
 * 12000, it plays the glitch sound at the player's position at that moment and sets the shared
 * EventState.moonGlitchActive flag. A delay of 6000 later, the flag is cleared.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.ext.PlayerExt
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.engine.EventState
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.entity.player.PlayerEvent

@EventBusSubscriber
object MoonGlitchOnJoin {
    @SubscribeEvent
    fun onPlayerLoggedIn(event: PlayerEvent.PlayerLoggedInEvent) {
        val player = event.entity
        val world = player.level()
        if (PlayerExt.isMultiplayer(player)) return

        TheBrokenScript.queueServerWork(12000) {
            WorldExt.playSound(world, player.position(), TBSSounds.MOON_GLITCH.get(), 555f, 1f)
            EventState.moonGlitchActive = true

            // The clear is queued from inside the first task, so it counts from when the flag was
            // set, 18000 after login in total.
            TheBrokenScript.queueServerWork(6000) {
                EventState.moonGlitchActive = false
            }
        }
    }
}
