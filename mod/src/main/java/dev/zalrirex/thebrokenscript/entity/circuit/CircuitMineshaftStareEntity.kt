/*
 * Defines a persistent cave-dwelling mob that decides at spawn time whether it may stay, then runs
 * a shared stalking behaviour every tick. onFinalizeSpawn runs a chain of checks: no other
 * mineshaft variant nearby, biome, sky exposure, its own height, the nearest player's height, and
 * a world-wide flag. A random roll next to oak planks ends the chain. A successful spawn sets that
 * flag in the world's MapVariables and queues the entity's own removal, so later spawns in the
 * same world are refused. Melee, strolling, looking and floating goals come from vanilla classes,
 * and animation is chosen from the animProcedure value.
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
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.level.biome.Biomes
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent
import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation

class CircuitMineshaftStareEntity(
    type: EntityType<CircuitMineshaftStareEntity>,
    world: Level
) : BaseCircuitEntity(type, world), FinalizedSpawn {

    init {
        xpReward = 0
        isNoAi = false
        // The !! throws if this entity type has no step height attribute, so createAttributes must
        // be registered for it before construction.
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 80.6
        // Persistence stops natural despawning, so removal depends on the queued discard set up at
        // spawn.
        setPersistenceRequired()
    }

    /**
     * Inside with(goalSelector), a bare addGoal goes to goalSelector; only the HurtByTargetGoal
     * line goes to targetSelector. Lower numbers mean higher priority, and the false on the melee
     * goal stops pursuit once the target is out of sight.
     */
    override fun registerGoals() = with(goalSelector) {
        super.registerGoals()
        addGoal(1, MeleeAttackGoal(this@CircuitMineshaftStareEntity, 1.2, false))
        addGoal(2, RandomStrollGoal(this@CircuitMineshaftStareEntity, 1.0))
        targetSelector.addGoal(3, HurtByTargetGoal(this@CircuitMineshaftStareEntity))
        addGoal(4, RandomLookAroundGoal(this@CircuitMineshaftStareEntity))
        addGoal(5, FloatGoal(this@CircuitMineshaftStareEntity))
    }

    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent
    ): SpawnGroupData? {
        // Block coordinates are used for the biome, sky and plank checks, while the height check
        // below reads the exact double y.
        val pos = blockPosition()

        // Only one mineshaft variant may exist within 500 blocks. This check returns before any
        // other rule or the world flag is consulted.
        if (EntityFinder.hasEntitiesInRange(
                world,
                position(),
                500.0,
                CircuitMineshaftWalkEntity::class.java,
                CircuitMineshaftStareEntity::class.java,
                CircuitMineshaftFleeEntity::class.java
            )
        ) {
            // This is the only branch that returns straight away; every other rejection falls
            // through to the final return.
            event.isSpawnCancelled = true
            return null
        }

        // End biomes and the mod's null_biome never get this entity.
        if (world.getBiome(pos).`is`(Biomes.THE_END.location()) ||
            world.getBiome(pos).`is`(TBSConstants.id("null_biome")) ||
            world.getBiome(pos).`is`(Biomes.END_MIDLANDS.location()) ||
            world.getBiome(pos).`is`(Biomes.END_HIGHLANDS.location())
        ) {
            event.isSpawnCancelled = true
        } else if (world.canSeeSkyFromBelowWater(pos)) {
            // Any block with sky access from above, even through water, is rejected, so spawns
            // must be enclosed.
            event.isSpawnCancelled = true
        } else if (y > 30) {
            event.isSpawnCancelled = true
        } else if ((EntityFinder.findClosestEntityInRange(
                world,
                Player::class.java,
                Vec3(pos.x + 0.5, pos.y + 0.5, pos.z + 0.5),
                10000.0
            )?.y ?: 0.0) > 40
        ) {
            // The player search is centred on the middle of the block and covers 10000.0. If no
            // player is found, the Elvis operator gives 0.0, which is not above 40, so this check
            // passes.
            event.isSpawnCancelled = true
        } else if (MapVariables.get(world).hasCircuitSpawned) {
            // A true flag from any earlier successful spawn blocks every later one in the same
            // world.
            event.isSpawnCancelled = true
        } else {
            // Only spawn next to mineshaft planks, and then only rarely
            // The first plank found decides; with none the spawn is cancelled.
            for (sx in -3 until 3) {
                for (sy in -3 until 3) {
                    for (sz in -3 until 3) {
                        if (world.getBlockState(pos.offset(sx, sy, sz)).`is`(Blocks.OAK_PLANKS)) {
                            // Math.random() returns a value in [0, 1), so this passes about one
                            // time in ten.
                            if (Math.random() < 0.1) {
                                val vars = MapVariables.get(world)
                                // The cave sound plays at the entity's exact position with volume
                                // 555f and no source entity.
                                WorldExt.playSound(
                                    world,
                                    Vec3(x, y, z),
                                    SoundEvents.AMBIENT_CAVE.value(),
                                    555f,
                                    source = null
                                )
                                // The flag is synced right away so that later spawn checks in this
                                // world see it.
                                vars.hasCircuitSpawned = true
                                vars.syncData(world)
                                // The entity removes itself once the queued delay of 10_000 has
                                // passed.
                                TheBrokenScript.queueServerWork(10_000) { discard() }
                            } else {
                                // A failed roll cancels the spawn at once, and no further planks
                                // get a second roll.
                                event.isSpawnCancelled = true
                            }
                            // Both outcomes return here, so a successful roll leaves
                            // isSpawnCancelled untouched and the spawn goes ahead.
                            return null
                        }
                    }
                }
            }
            // This is reached only when none of the 216 blocks is oak planks.
            event.isSpawnCancelled = true
        }
        // Every path returns null, so no SpawnGroupData is handed on.
        return null
    }

    override fun baseTick() {
        super.baseTick()
        // The stalk behaviour runs after the base tick, receiving the current level and position
        // each tick.
        CircuitStalkBehavior.tick(level(), position(), this)
        // The bounding box is recomputed every tick, so any size change applies on the next tick.
        refreshDimensions()
    }

    /**
     * Loops "crouchwalk" only while animProcedure equals "empty". Any other value stops this
     * controller.
     */
    override fun movementPredicate(event: AnimationState<*>): PlayState? {
        if (animProcedure == "empty") return event.setAndContinue(
            RawAnimation.begin().thenLoop("crouchwalk")
        )
        return PlayState.STOP
    }

    /**
     * createAttributes starts from the vanilla mob defaults and adds these values; STEP_HEIGHT
     * must be among them for the init block's !! to succeed.
     */
    companion object {
        /**
         * With a movement speed of 0.0, the stroll and melee goals leave it in place.
         */
        fun createAttributes(): AttributeSupplier.Builder =
            createMobAttributes()
                .add(Attributes.MOVEMENT_SPEED, 0.0)
                .add(Attributes.MAX_HEALTH, 910.0)
                .add(Attributes.ARMOR, 0.0)
                .add(Attributes.ATTACK_DAMAGE, 3.0)
                .add(Attributes.FOLLOW_RANGE, 916.0)
    }
}
