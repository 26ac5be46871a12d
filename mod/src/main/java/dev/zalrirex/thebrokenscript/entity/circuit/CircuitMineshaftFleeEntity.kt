/*
 * Defines a circuit variant that runs from players and, some time after spawning, replaces itself
 * with the walking mineshaft variant. Spawn finalization queues that swap as server work, so the
 * replacement happens later rather than during spawning. Until then its AI prefers avoiding
 * players over fighting them. Its dimensions are recomputed on every tick.
 */
package dev.zalrirex.thebrokenscript.entity.circuit

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.BaseCircuitEntity
import dev.zalrirex.thebrokenscript.api.ext.EntityExt
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class CircuitMineshaftFleeEntity(
    type: EntityType<CircuitMineshaftFleeEntity>,
    world: Level
) : BaseCircuitEntity(type, world), FinalizedSpawn {

    /**
     * Step height 0.6 lets it climb slabs but not full blocks. Persistence keeps it from
     * despawning before the queued swap can run.
     */
    init {
        xpReward = 0
        isNoAi = false
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        setPersistenceRequired()
    }

    /**
     * Avoidance at priority 1 outranks melee at 2, so it flees players within 300 at speed 1.0
     * whether near or far. It only attacks when it is not fleeing. Retaliation when hurt is
     * registered on targetSelector.
     */
    override fun registerGoals() = with(goalSelector) {
        super.registerGoals()
        addGoal(1, AvoidEntityGoal(this@CircuitMineshaftFleeEntity, Player::class.java, 300.0f, 1.0, 1.0))
        addGoal(2, MeleeAttackGoal(this@CircuitMineshaftFleeEntity, 1.2, false))
        addGoal(3, RandomStrollGoal(this@CircuitMineshaftFleeEntity, 1.0))
        targetSelector.addGoal(4, HurtByTargetGoal(this@CircuitMineshaftFleeEntity))
        addGoal(5, RandomLookAroundGoal(this@CircuitMineshaftFleeEntity))
        addGoal(6, FloatGoal(this@CircuitMineshaftFleeEntity))
    }

    /**
     * queueServerWork receives 300 as its delay. blockPosition() is read only when the queued work
     * runs, so the walker appears where this entity is at that moment, not where it spawned.
     * Returning null passes no spawn group data on.
     */
    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent
    ): SpawnGroupData? {
        // After a delay, swap this entity for the walking variant
        TheBrokenScript.queueServerWork(300) {
            discard()
            EntityExt.applyRandomRotation(
                EntityTypeExt.trySummon(TBSEntities.CIRCUIT_MINESHAFT_WALK.get(), world, blockPosition())
            )
        }
        return null
    }

    override fun baseTick() {
        super.baseTick()
        // Recomputes the bounding box every tick, so any change to its dimensions takes effect at
        // once.
        refreshDimensions()
    }
}
