/*
 * After every level tick, keeps entityReputation within 0 to 2 and syncs only when a value was
 * clamped.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.neoforge.event.tick.LevelTickEvent

object ReputationLimitProcedure {

    @SubscribeEvent
    fun onWorldTick(event: LevelTickEvent.Post) {
        val vars = MapVariables.get(event.level)

        if(vars.entityReputation < 0){
            vars.entityReputation = 0
            vars.syncData(event.level)
        }

        // Example: 5 becomes 2 and syncs once; 1 passes both checks unchanged.
        if(vars.entityReputation > 2){
            vars.entityReputation = 2
            vars.syncData(event.level)
        }
    }
}
