package dev.zalrirex.thebrokenscript.api.entity

import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

/**
 * Adds final processing to a mob that's about to spawn.
 *
 * You should override [onFinalizeSpawn], which takes the values of a
 * [FinalizeSpawnEvent] together with the event itself.
 *
 * [callFinalizeSpawn] passes the event's values on to [onFinalizeSpawn].
 */
interface FinalizedSpawn {
    /**
     * Return null to keep the event's current spawn data; a non-null result replaces it.
     */
    fun onFinalizeSpawn(
        level: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        spawnType: MobSpawnType,
        spawnData: SpawnGroupData?,
        event: FinalizeSpawnEvent
    ): SpawnGroupData?

    /**
     * Use this method inside an event handler for FinalizeSpawnEvent.
     *
     * This method calls [onFinalizeSpawn] and sets the event's spawnData
     * to the result if the result is not null.
     */
    fun callFinalizeSpawn(event: FinalizeSpawnEvent) {
        event.run {
            // Inside run, the unqualified names read the event's own properties, so the handler
            // sees the values as they stand when called.
            onFinalizeSpawn(level, difficulty, spawnType, spawnData, event)
                ?.also { spawnData = it }
        }
    }
}
