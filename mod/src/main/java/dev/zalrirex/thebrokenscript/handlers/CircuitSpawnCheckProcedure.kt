/*
 * Refreshes two shared map variables after every server level tick. The first records whether any
 * of three circuit entity types exists in the level; the second is a hasSpawnedEntity flag that is
 * cleared each tick.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.entity.circuit.CircuitMineshaftStareEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitStalkEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitStareEntity
import dev.zalrirex.thebrokenscript.vars.MapVariables

import net.minecraft.server.level.ServerLevel
import net.minecraft.util.AbortableIterationConsumer
import net.minecraft.world.level.entity.EntityTypeTest
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.neoforge.event.tick.LevelTickEvent

object CircuitSpawnCheckProcedure {
    @SubscribeEvent
    fun onServerTick(event: LevelTickEvent.Post) {
        val level = event.level
        if (level !is ServerLevel) return

        var foundStare = false
        var foundStalk = false
        var foundMineshaftStare = false

        // Each lookup aborts at its first match, so only presence is recorded, not a count.
        level.entities.get(EntityTypeTest.forClass(CircuitStareEntity::class.java)) {
            foundStare = true
            AbortableIterationConsumer.Continuation.ABORT
        }
        level.entities.get(EntityTypeTest.forClass(CircuitStalkEntity::class.java)) {
            foundStalk = true
            AbortableIterationConsumer.Continuation.ABORT
        }
        level.entities.get(EntityTypeTest.forClass(CircuitMineshaftStareEntity::class.java)) {
            foundMineshaftStare = true
            AbortableIterationConsumer.Continuation.ABORT
        }

        val vars = MapVariables.get(level)

        // At night, and on 30% of day ticks, hasCircuitSpawned keeps its previous value; only the
        // 70% daytime roll rewrites it.
        if (Math.random() < 0.7 && level.isDay) {
            vars.hasCircuitSpawned = foundStare || foundStalk || foundMineshaftStare
        }

        // This flag is cleared unconditionally every tick, and then both variables are synced
        // together.
        vars.hasSpawnedEntity = false
        vars.syncData(level)
    }
}
