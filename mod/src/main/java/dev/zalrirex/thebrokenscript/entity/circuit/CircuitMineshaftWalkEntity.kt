/*
 * Defines a monster that lets itself spawn only in enclosed, low spots near oak planks, away from
 * other mineshaft circuits, and only while a shared MapVariables flag is unset. onFinalizeSpawn
 * runs a chain of checks, and each failed check cancels the FinalizeSpawnEvent and returns null. A
 * spawn that passes plays a cave sound, sets and syncs hasCircuitSpawned, and schedules its own
 * discard. While alive, each base tick hands control to CircuitStalkBehavior and then refreshes
 * the entity's dimensions.
 */
package dev.zalrirex.thebrokenscript.entity.circuit

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.BaseCircuitEntity
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.behaviors.CircuitStalkBehavior
import dev.zalrirex.thebrokenscript.vars.MapVariables

import net.minecraft.sounds.SoundEvents
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.level.biome.Biomes
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class CircuitMineshaftWalkEntity(type: EntityType<CircuitMineshaftWalkEntity>, world: Level) :
    BaseCircuitEntity(type, world), FinalizedSpawn {
    companion object {
        /**
         * Starts from Monster's default mob attributes and overrides speed, health, armor, attack
         * damage and follow range.
         */
        fun createAttributes(): AttributeSupplier.Builder {
            return Monster.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.MAX_HEALTH, 910.0).add(Attributes.ARMOR, 0.0).add(Attributes.ATTACK_DAMAGE, 3.0)
                .add(Attributes.FOLLOW_RANGE, 916.0)
        }
    }

    init {
        xpReward = 0
        setNoAi(false)
        // The !! throws if the attribute map lacks STEP_HEIGHT, so this relies on the mob
        // attribute set providing that attribute.
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 80.6
        // Marks the mob as persistent so the game's normal despawning does not remove it; only the
        // scheduled discard below does.
        setPersistenceRequired()
    }

    override fun registerGoals() {
        super.registerGoals()
        // Lower numbers win when goals compete, so attacking beats strolling and FloatGoal has the
        // lowest priority.
        goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        goalSelector.addGoal(2, RandomStrollGoal(this, 1.0))
        targetSelector.addGoal(3, HurtByTargetGoal(this))
        goalSelector.addGoal(4, RandomLookAroundGoal(this))
        goalSelector.addGoal(5, FloatGoal(this))
    }

    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent,
    ): SpawnGroupData? {
        // The block position is used for the biome, sky and plank checks, while the range check
        // uses the exact position.
        val pos = blockPosition()
        //cancel if any other mineshaft circuit is within 500 blocks
        if (EntityFinder.hasEntitiesInRange(
                world, position(), 500.0, CircuitMineshaftWalkEntity::class.java,
                CircuitMineshaftStareEntity::class.java, CircuitMineshaftFleeEntity::class.java
            )
        ) {
            event.setSpawnCancelled(true)
            return null
        }
        // Spawns in any of these four biomes are cancelled.
        if (world.getBiome(pos).`is`(Biomes.THE_END.location()) || world.getBiome(pos)
                .`is`(TBSConstants.id("null_biome")) || world.getBiome(pos)
                .`is`(Biomes.END_MIDLANDS.location()) || world.getBiome(pos).`is`(Biomes.END_HIGHLANDS.location())
        ) {
            event.setSpawnCancelled(true)
            return null
        }
        // Any open sky above the block cancels the spawn, so only covered spots pass.
        if (world.canSeeSkyFromBelowWater(pos)) {
            event.setSpawnCancelled(true)
            return null
        }
        // Uses the entity's exact y, so y = 30.5 cancels and y = 30.0 passes.
        if (y > 30.0) {
            event.setSpawnCancelled(true)
            return null
        }
        // If no player is within 10000, the elvis yields 0.0 and this check passes.
        val player = EntityFinder.findClosestEntityInRange(world, Player::class.java, pos.center, 10000.0)
        if ((player?.y ?: 0.0) > 40.0) {
            event.setSpawnCancelled(true)
            return null
        }
        val mapVars = MapVariables.get(world)
        // Once the flag is set, every later spawn of this type is cancelled here.
        if (mapVars.hasCircuitSpawned) {
            event.setSpawnCancelled(true)
            return null
        }
        // Scans offsets -3 through 2 on each axis (216 blocks). If no oak plank is found, the loop
        // ends and the method returns null without cancelling, so the spawn goes ahead.
        for (x in -3..<3) for (y in -3..<3) for (z in -3..<3) if (world.getBlockState(pos.offset(x, y, z))
                .`is`(Blocks.OAK_PLANKS)
        ) {
            // 10% chance at the first plank found; a failed roll cancels the spawn.
            if (Math.random() < 0.1) {
                // Plays at the entity's coordinates with volume 555 and pitch 0.
                WorldExt.playSound(
                    world,
                    Vec3(this.x, this.y, this.z),
                    SoundEvents.AMBIENT_CAVE.value(),
                    555f,
                    0f
                )

                // The flag is set and synced before the discard is scheduled, so the flag check
                // above blocks other candidates while this one lives.
                mapVars.hasCircuitSpawned = true
                mapVars.syncData(world)

                // The entity discards itself after a delay of 10000 passed to queueServerWork.
                TheBrokenScript.queueServerWork(10000) {
                    this.discard()
                }
            } else {
                event.setSpawnCancelled(true)
            }
            // Returns after the first plank whether the roll passed or not, so no later plank gets
            // a roll.
            return null
        }
        return null
    }

    override fun baseTick() {
        super.baseTick()
        CircuitStalkBehavior.tick(level(), position(), this)
        this.refreshDimensions()
    }
}
