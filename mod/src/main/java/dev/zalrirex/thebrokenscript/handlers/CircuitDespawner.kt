/*
 * Stops entities tagged DESPAWNABLE from joining a server level while a CircuitStalkEntity or
 * CircuitStareEntity is within range 2000 of where they appear.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitStalkEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitStareEntity
import dev.zalrirex.thebrokenscript.registry.TBSTags
import net.minecraft.server.level.ServerLevel
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent

@EventBusSubscriber
object CircuitDespawner {
    @SubscribeEvent
    fun onEntitySpawned(event: EntityJoinLevelEvent) {
        val entity = event.entity
        val world = event.level
        if (world !is ServerLevel) return
        if (entity.type.`is`(TBSTags.DESPAWNABLE)) {
            if (EntityFinder.hasEntitiesInRange(world, entity.position(), 2000.0,
                    CircuitStalkEntity::class.java, CircuitStareEntity::class.java
                )) {
                // Cancelling EntityJoinLevelEvent keeps the entity out of the level, so it never
                // spawns; entities without the tag, or on the client, are never affected.
                event.isCanceled = true
            }
        }
    }
}
