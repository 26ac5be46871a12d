/*
 * Runs after each tick of every server level and keeps two MapVariables flags current. It checks
 * for each of the three circuit entity types in the level; hasCircuitSpawned is rewritten only on
 * some daytime ticks, while hasSpawnedEntity is cleared and synced on every tick.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitMineshaftStareEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitStalkEntity
import dev.zalrirex.thebrokenscript.entity.circuit.CircuitStareEntity
import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.minecraft.server.level.ServerLevel
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.tick.LevelTickEvent

@EventBusSubscriber
object CircuitChecker {
    @SubscribeEvent
    fun onServerTick(event: LevelTickEvent.Post) {
        val level = event.level
        if (level !is ServerLevel) return

        val foundStare = EntityFinder.hasEntities(level, CircuitStareEntity::class.java)
        val foundStalk = EntityFinder.hasEntities(level, CircuitStalkEntity::class.java)
        val foundMineshaftStare = EntityFinder.hasEntities(level, CircuitMineshaftStareEntity::class.java)

        val vars = MapVariables.get(level)

        // A 70% roll during the day records whether any circuit entity exists; at night or on a
        // failed roll the old value stays.
        if (Math.random() < 0.7 && level.isDay) {
            vars.hasCircuitSpawned = (foundStare || foundStalk || foundMineshaftStare)
            vars.syncData(level)
        }
        vars.hasSpawnedEntity = false
        vars.syncData(level)
    }
}
