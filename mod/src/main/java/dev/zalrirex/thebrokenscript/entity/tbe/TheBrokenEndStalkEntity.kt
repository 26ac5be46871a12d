/*
 * A persistent stalker that spawns only under open sky during moon phases 4 to 7, and only while
 * the world flag hasTheBrokenEndSpawned is still false. A successful spawn plays an alarm, sets
 * and syncs that flag, and schedules the stalk's own removal after fifteen minutes. At that point
 * there is a 10% chance of summoning THE_BROKEN_END. While alive, baseTick hurts the nearest iron
 * golem and boat. Once a player comes within 50 blocks, the stalk vanishes with one of three
 * randomly chosen outcomes.
 */
package dev.zalrirex.thebrokenscript.entity.tbe

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.ext.EntityExt
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.animal.IronGolem
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.vehicle.Boat
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class TheBrokenEndStalkEntity(type: EntityType<TheBrokenEndStalkEntity>, world: Level) : Monster(type, world),
    FinalizedSpawn {

    init {
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        xpReward = 0
        isNoAi = false
        setPersistenceRequired()
    }

    /**
     * There is no player-target goal, so the stalk only fights back through HurtByTargetGoal.
     */
    override fun registerGoals() {
        super.registerGoals()
        this.goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        this.goalSelector.addGoal(2, RandomStrollGoal(this, 1.0))
        this.targetSelector.addGoal(3, HurtByTargetGoal(this))
        this.goalSelector.addGoal(4, RandomLookAroundGoal(this))
        this.goalSelector.addGoal(5, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double) = false

    fun getMyRidingOffset() = -0.35

    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent
    ): SpawnGroupData? {
        if (world !is ServerLevel) return null
        // MapVariables holds the world-level flag that allows this spawn to succeed only once
        // while the flag stays set.
        val vars = MapVariables[world]
        // Spawns without a view of the sky are cancelled outright.
        if (world.canSeeSkyFromBelowWater(BlockPos.containing(x, y, z))) {
            // moonPhase yields 0 to 7, and "<= 4 and != 4" keeps 0 to 3. For example, phase 2
            // cancels the spawn with a cave sound, while phases 4 to 7 fall through to the else
            // branch.
            if (world.dimensionType().moonPhase(world.dayTime()) <= 4 && world.dimensionType()
                    .moonPhase(world.dayTime()) != 4
            ) {
                event.isSpawnCancelled = true
                WorldExt.playSound(
                    world, Vec3(x, y, z),
                    SoundEvents.AMBIENT_CAVE.value(), 555.0f, 0f
                )
            } else {
                // If the flag is already set, a later spawn is cancelled without any sound.
                if (vars.hasTheBrokenEndSpawned) event.isSpawnCancelled =
                    true
                else {
                    WorldExt.playSound(
                        world, Vec3(x, y, z),
                        TBSSounds.TREVOGA.get(), 555.0f, 0f
                    )
                    // The flag is set and synced before the removal is scheduled, so spawns during
                    // the next fifteen minutes are refused.
                    vars.hasTheBrokenEndSpawned = true
                    vars.syncData(world)
                    // 20 × 60 × 15 = 18000 ticks, fifteen minutes at 20 ticks per second.
                    TheBrokenScript.queueServerWork(
                        20 * 60 * 15
                    ) {
                        // A stalk already gone, as when a player came near, leaves nothing behind.
                        if (isRemoved) return@queueServerWork
                        this.discard()
                        WorldExt.playSound(
                            world, Vec3(x, y, z),
                            SoundEvents.BELL_RESONATE, 555.0f, 0f
                        )
                        // 10% chance of replacing the stalk with THE_BROKEN_END, given a random
                        // rotation.
                        if (Math.random() < 0.1) EntityExt.applyRandomRotation(
                            EntityTypeExt.trySummon(
                                TBSEntities.THE_BROKEN_END.get(), world,
                                BlockPos.containing(x, y, z)
                            )
                        )
                    }
                }
            }
        } else event.isSpawnCancelled = true
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val world = this.level()
        if (world !is ServerLevel) return
        // The closest iron golem and the closest boat within 20 blocks each take 30 damage every
        // tick, as a player attack with no attacking entity.
        EntityFinder.findClosestEntityInRange(
            world, IronGolem::class.java, Vec3(x, y, z),
            20.0
        )?.run {
            this.hurt(world.damageSources().playerAttack(null), 30f)
        }
        EntityFinder.findClosestEntityInRange(
            world, Boat::class.java, Vec3(x, y, z),
            20.0
        )?.run {
            this.hurt(world.damageSources().playerAttack(null), 30f)
        }
        // Inside run, this is the player and this@TheBrokenEndStalkEntity is the stalk.
        EntityFinder.findClosestPlayerInRange(
            world, Vec3(x, y, z), 50.0
        )?.run {
            // 70% chance: turn the player toward the stalk and summon THE_BROKEN_END in its place.
            // 0.3 × 0.7 = 21% chance: blindness plus lightning. The remaining 9%: darkness only.
            // Every branch discards the stalk.
            if (Math.random() < 0.7) {
                this@TheBrokenEndStalkEntity.discard()
                this.lookAt(
                    EntityAnchorArgument.Anchor.EYES,
                    Vec3(this@TheBrokenEndStalkEntity.x, this@TheBrokenEndStalkEntity.y, this@TheBrokenEndStalkEntity.z)
                )
                EntityTypeExt.trySummon(
                    TBSEntities.THE_BROKEN_END.get(), world,
                    Vec3(this@TheBrokenEndStalkEntity.x, this@TheBrokenEndStalkEntity.y, this@TheBrokenEndStalkEntity.z)
                )
            } else if (Math.random() < 0.7) {
                this@TheBrokenEndStalkEntity.discard()
                this.lookAt(
                    EntityAnchorArgument.Anchor.EYES,
                    Vec3(this@TheBrokenEndStalkEntity.x, this@TheBrokenEndStalkEntity.y, this@TheBrokenEndStalkEntity.z)
                )
                // The effect lasts 60 ticks at amplifier 1 and shows no ambient effect or
                // particles.
                this.addEffect(MobEffectInstance(MobEffects.BLINDNESS, 60, 1, false, false))
                // The lightning strikes the player only if their position can see the sky.
                if (world.canSeeSkyFromBelowWater(
                        BlockPos.containing(this.position())
                    )
                ) {
                    EntityType.LIGHTNING_BOLT.create(world)!!.also { bolt ->
                        bolt.moveTo(this.position())
                        world.addFreshEntity(bolt)
                    }
                }
            } else {
                this@TheBrokenEndStalkEntity.discard()
                this.addEffect(MobEffectInstance(MobEffects.DARKNESS, 60, 1, false, false))
            }
            // The stalk is turned to face the player after being discarded, in every branch.
            this@TheBrokenEndStalkEntity.lookAt(
                EntityAnchorArgument.Anchor.EYES, this.position()
            )
        }
    }

    /**
     * Other entities cannot push the stalk out of place.
     */
    override fun isPushable() = false
}
