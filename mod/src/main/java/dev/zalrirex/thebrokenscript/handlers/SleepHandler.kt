/*
 * While a player keeps sleeping, stores their block position as home in the shared map variables
 * and clears the circuit spawn flag, syncing both.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.minecraft.world.entity.player.Player
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.entity.player.CanContinueSleepingEvent

@EventBusSubscriber
object SleepHandler {
    @SubscribeEvent
    fun onPlayerInBed(event: CanContinueSleepingEvent) {
        // Any sleeping entity fires this event; only a player's bed counts.
        if (event.entity !is Player) return
        val world = event.entity.level()
        val vars = MapVariables.get(world)

        // This overwrites the home position saved on a first join.
        vars.homePos = event.entity.blockPosition()
        vars.hasCircuitSpawned = false
        vars.syncData(world)
    }
}
