/*
 * While a player keeps sleeping, stores their position as homePos, clears hasCircuitSpawned and
 * syncs the map variables.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.minecraft.world.entity.player.Player
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.neoforge.event.entity.player.CanContinueSleepingEvent

object SleepProcedure {

    @SubscribeEvent
    fun onPlayerInBed(event: CanContinueSleepingEvent) {

        // Any sleeping entity fires this event; only a player's bed counts.
        if (event.entity !is Player) return
        val vars = MapVariables.get(event.entity.level())
		// This runs each time the event fires, so homePos follows the sleeper's current block
		// position.
		vars.homePos = event.entity.blockPosition()
		vars.hasCircuitSpawned = false
		vars.syncData(event.entity.level())

    }
}
