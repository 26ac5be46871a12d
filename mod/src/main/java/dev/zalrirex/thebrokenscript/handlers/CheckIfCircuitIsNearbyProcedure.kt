/*
 * Resets the noWayOutFrame map variable once no NewCircuitEntity remains within 1000 blocks of a
 * player, checked after every player tick.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.entity.circuit.NewCircuitEntity
import dev.zalrirex.thebrokenscript.vars.MapVariables

import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.neoforge.event.tick.PlayerTickEvent

object CheckIfCircuitIsNearbyProcedure {
    @SubscribeEvent
    fun onPlayerTick(event: PlayerTickEvent.Post) {
        val level = event.entity.level()

        val vars = MapVariables.get(level)

        // No side check is made, and while no such entity is nearby, the reset and sync repeat on
        // every tick.
        if (EntityFinder.findEntitiesInRange(level, NewCircuitEntity::class.java, event.entity.position(), 1000.0).isEmpty()) {
            vars.noWayOutFrame = 0
            vars.syncData(level)
        }
    }
}
