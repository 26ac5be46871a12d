/*
 * Each player tick, looks for any NewCircuitEntity within a range of 1000.0 around the player, and
 * if none is found, sets the noWayOutFrame value in MapVariables to 0.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.entity.circuit.NewCircuitEntity
import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.tick.PlayerTickEvent

@EventBusSubscriber
object NearbyCircuitChecker {
    @SubscribeEvent
    fun onPlayerTick(event: PlayerTickEvent.Post) {
        val world = event.entity.level()
        val data = MapVariables.get(world)

        val hasCircuit = EntityFinder.hasEntitiesInRange(world, NewCircuitEntity::class.java, event.entity.position(), 1000.0)

        if (!hasCircuit) {
            data.noWayOutFrame = 0 // Reset state when no circuit is nearby
            // The sync runs on every tick with no circuit in range, even when the value is already
            // 0.
            data.syncData(world)
        }
    }
}
