/*
 * Clamps the shared entityReputation into the range 0 to 2 after every level tick, syncing only
 * when a value had to change.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.tick.LevelTickEvent

@EventBusSubscriber
object ReputationLimiter {
    @SubscribeEvent
    fun onWorldTick(event: LevelTickEvent.Post) {
        val vars = MapVariables.get(event.level)

        // For example, -1 becomes 0 and 5 becomes 2, while 0, 1 and 2 cause no write or sync.
        if (vars.entityReputation < 0) {
            vars.entityReputation = 0
            vars.syncData(event.level)
        }

        if (vars.entityReputation > 2) {
            vars.entityReputation = 2
            vars.syncData(event.level)
        }
    }
}
