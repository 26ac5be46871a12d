/*
 * Acts as a one-shot trigger that never exists in the world itself. When its spawn is finalized it
 * may summon one random creature from the mod's roster and then always cancels its own spawn.
 * Summoning needs a moon phase other than 1, a loaded common config that does not disable
 * spawning, placement on the surface and a 5% roll. A per-world flag in MapVariables, set and
 * synced before the summon, limits this to one creature per world. baseTick discards the spawner
 * in case one stays in the world anyway.
 */
package dev.zalrirex.thebrokenscript.entity

import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.BaseMonster
import dev.zalrirex.thebrokenscript.api.ext.EntityExt
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt
import dev.zalrirex.thebrokenscript.config.TBSConfigs
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.vars.MapVariables
import kotlin.random.Random
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent
import net.neoforged.neoforge.registries.DeferredHolder

class EntitySpawnerEntity(type: EntityType<EntitySpawnerEntity>, world: Level) : BaseMonster(type, world), FinalizedSpawn {
    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent
    ): SpawnGroupData? {
        // Two moon-phase values are read: the world's phase gates spawning, while the stored
        // mapvars.moonPhase decides whether the stalker joins the list.
        val moonPhase = world.getMoonPhase()
        val mapvars = MapVariables.get(world)

        // A missing config blocks summoning entirely instead of falling back to defaults. The null
        // check also makes the !! on the next line hold.
        if (moonPhase != 1 && TBSConfigs.COMMON != null) {
            if (!TBSConfigs.COMMON!!.disableSpawningEntities) {
                if (onSurface && Math.random() >= 0.95) { // summon only on the surface, with a 5% chance
                    // only one entity is ever spawned this way per world
                    if (!mapvars.hasSpawnedEntity) {

                        // The flag is set and synced before the summon is tried, so a failed
                        // trySummon still uses up the world's single spawn.
                        mapvars.hasSpawnedEntity = true
                        mapvars.syncData(world)

                        // The list has 12 entries, or 13 when mapvars.moonPhase is 2. Each is
                        // picked with equal chance, for example 1/12 for DECEIVER, or 1/13 when
                        // the stalker is added.
                        val listOfEntities: MutableList<DeferredHolder<EntityType<*>, EntityType<out Entity>>> = mutableListOf(
                            TBSEntities.NULL_FLYING,
                            TBSEntities.NULL_WATCHING,
                            TBSEntities.SILUET,
                            TBSEntities.SILUET_STARE,
                            TBSEntities.DECEIVER,
                            TBSEntities.FOLLOW,
                            TBSEntities.HE,
                            TBSEntities.FARAWAY,
                            TBSEntities.NOTHING_IS_WATCHING,
                            TBSEntities.CIRCUIT_DISGUISED_AS_CREEPER,
                            TBSEntities.PIG_CIRCUIT,
                            TBSEntities.HETZER
                        )
                        if (mapvars.moonPhase == 2) {
                            listOfEntities.add(TBSEntities.THE_BROKEN_END_OVERHAUL_STALK)
                        }
                        // The chosen type is summoned at the spawner's own position and then given
                        // a random rotation.
                        EntityExt.applyRandomRotation(
                            EntityTypeExt.trySummon(
                                listOfEntities.random(Random).get(), world,
                                pos
                            )
                        )
                    }
                }
            }
        }
        event.isSpawnCancelled = true // the spawner itself never enters the world
        return null
    }

    override fun baseTick() {
        super.baseTick()
        // The isRemoved check keeps discard from running again on a spawner that is already
        // removed.
        if (!this.isRemoved) {
            this.discard()
        }
    }

    override fun callFinalizeSpawn(event: FinalizeSpawnEvent) {
        super<FinalizedSpawn>.callFinalizeSpawn(event)
    }
}
