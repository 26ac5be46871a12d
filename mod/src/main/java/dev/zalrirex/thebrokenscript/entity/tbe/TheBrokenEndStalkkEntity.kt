/*
 * A persistent monster that spawns only under open sky, only on moon phases 4 to 7, and only once
 * per world, because a shared MapVariables flag blocks later spawns. Once spawned, it schedules
 * its own delayed removal, which may leave a THE_BROKEN_END entity behind. While it is alive,
 * every server tick damages the nearest iron golem and boat. When a player comes within 50 blocks,
 * it removes itself with one of three random outcomes. Most damage types are ignored, and its
 * death ends after a short 20-tick delay.
 */
package dev.zalrirex.thebrokenscript.entity.tbe

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.UwuableMonster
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
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.AreaEffectCloud
import net.minecraft.world.entity.Entity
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
import net.minecraft.world.entity.animal.IronGolem
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.ThrownPotion
import net.minecraft.world.entity.vehicle.Boat
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation

class TheBrokenEndStalkkEntity(type: EntityType<TheBrokenEndStalkkEntity>, world: Level) : UwuableMonster(type, world), FinalizedSpawn {

    /**
     * Setting persistence here, together with removeWhenFarAway returning false, keeps the entity
     * from being despawned by distance, so only discard or death removes it. No experience is
     * granted.
     */
    init {
        this.xpReward = 0
        this.isNoAi = false
        this.getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        this.setPersistenceRequired()
    }

    override fun registerGoals() {
        super.registerGoals()
        // A lower number means higher priority, so melee attacking wins over strolling. Targets
        // come only from whatever last hurt it.
        this.goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        this.goalSelector.addGoal(2, RandomStrollGoal(this, 1.0))
        this.targetSelector.addGoal(3, HurtByTargetGoal(this))
        this.goalSelector.addGoal(4, RandomLookAroundGoal(this))
        this.goalSelector.addGoal(5, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean {
        return false
    }

    /**
     * Each listed source returns false without applying damage. Checking the direct entity for
     * Player blocks hand-to-hand hits, and checking for arrows blocks shots. Only sources that
     * reach super.hurt can lower its health.
     */
    override fun hurt(source: DamageSource, amount: Float): Boolean {
        if (source.`is`(DamageTypes.IN_FIRE))
            return false
        if (source.directEntity is AbstractArrow)
            return false
        if (source.directEntity is Player)
            return false
        if (source.directEntity is ThrownPotion || source.directEntity is AreaEffectCloud)
            return false
        if (source.`is`(DamageTypes.FALL))
            return false
        if (source.`is`(DamageTypes.CACTUS))
            return false
        if (source.`is`(DamageTypes.DROWN))
            return false
        if (source.`is`(DamageTypes.LIGHTNING_BOLT))
            return false
        if (source.`is`(DamageTypes.EXPLOSION))
            return false
        if (source.`is`(DamageTypes.TRIDENT))
            return false
        if (source.`is`(DamageTypes.FALLING_ANVIL))
            return false
        if (source.`is`(DamageTypes.DRAGON_BREATH))
            return false
        if (source.`is`(DamageTypes.WITHER))
            return false
        if (source.`is`(DamageTypes.WITHER_SKULL))
            return false
        return super.hurt(source, amount)
    }

    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        // Spawn rules apply only on a real ServerLevel. Anywhere else the spawn passes through
        // unchanged.
        if (world is ServerLevel) {
            val vars = MapVariables.get(world)
            if (world.canSeeSkyFromBelowWater(BlockPos.containing(x, y, z))) {
                // Only allowed to spawn on moon phases above 3
                if ((world.dimensionType().moonPhase(world.dayTime()) <= 4) && world.dimensionType().moonPhase(world.dayTime()) != 4) {
                    // Even a refused spawn plays a cave ambience at the attempted position, at
                    // high volume and zero pitch.
                    event.setSpawnCancelled(true)
                    WorldExt.playSound(world, Vec3(this.x, this.y, this.z), SoundEvents.AMBIENT_CAVE.value(), 555f, 0f)
                } else {
                    // The flag lives in world-wide MapVariables. Once set, every later spawn
                    // attempt is cancelled, and nothing in this class clears it.
                    if (vars.hasTheBrokenEndSpawned) {
                        event.setSpawnCancelled(true)
                    } else {
                        WorldExt.playSound(world, Vec3(this.x, this.y, this.z), TBSSounds.TREVOGA.get(), 555f, 0f)
                        vars.hasTheBrokenEndSpawned = true
                        // The flag is synced immediately, so the change is sent out right when the
                        // spawn succeeds.
                        vars.syncData(world)
                        // Despawns later, with a small chance of leaving The Broken End behind
                        TheBrokenScript.queueServerWork(18000) {
                            // An entity already gone, as when a player came near, leaves nothing behind.
                            if (isRemoved) return@queueServerWork
                            // Discarding only marks the entity removed, so x, y and z still hold
                            // its last position for the sound and the summon below.
                            this.discard()
                            WorldExt.playSound(world, Vec3(this.x, this.y, this.z), SoundEvents.BELL_RESONATE, 555f, 0f)
                            // There is a 10% chance per scheduled removal. The summoned entity is
                            // passed to applyRandomRotation.
                            if (Math.random() < 0.1) {
                                EntityExt.applyRandomRotation(
                                    EntityTypeExt.trySummon(TBSEntities.THE_BROKEN_END.get(), world, BlockPos.containing(this.x, this.y, this.z))
                                )
                            }
                        }
                    }
                }
            } else
                event.setSpawnCancelled(true)
        }
        // The spawn group data is never passed on, whatever livingdata came in.
        return null
    }

    override fun baseTick() {
        super.baseTick()

        val level = level()
        if (level !is ServerLevel) return

        // Each tick, the closest iron golem within 20 blocks takes 30 damage. The damage is
        // attributed as a player attack with no player behind it.
        val golem = EntityFinder.findClosestEntityInRange(level, IronGolem::class.java, Vec3(this.x, this.y, this.z), 20.0)
        if (golem != null) {
            golem.hurt(
                level.damageSources().playerAttack(null),
                30f
            )
        }

        // Boats get the same 30 damage per tick within 20 blocks.
        val boat = EntityFinder.findClosestEntityInRange(level, Boat::class.java, Vec3(this.x, this.y, this.z), 20.0)
        if (boat != null) {
            boat.hurt(
                level.damageSources().playerAttack(null),
                30f
            )
        }

        val player = EntityFinder.findClosestPlayerInRange(level, Vec3(this.x, this.y, this.z), 50.0)
        if (player != null) {
            // There are two independent rolls. A first roll under 0.7 summons THE_BROKEN_END, a
            // 70% chance. Otherwise a second roll under 0.7 brings blindness plus possible
            // lightning, 0.3 × 0.7 = 21%. The remaining 9% brings darkness only. Every branch
            // discards this entity.
            if (Math.random() < 0.7) {
                this.discard()
                // The player is turned to face the spot where this entity stood.
                player.lookAt(EntityAnchorArgument.Anchor.EYES, Vec3(x, y, z))
                EntityTypeExt.trySummon(TBSEntities.THE_BROKEN_END.get(), level, Vec3(x, y, z))
            } else if (Math.random() < 0.7) {
                this.discard()
                player.lookAt(EntityAnchorArgument.Anchor.EYES, Vec3(x, y, z))
                // Blindness lasts 60 ticks at amplifier 1, with ambient and particle flags both
                // off.
                player.addEffect(MobEffectInstance(MobEffects.BLINDNESS, 60, 1, false, false))
                // Lightning strikes the player only when they are under open sky.
                if (level.canSeeSkyFromBelowWater(BlockPos.containing(player.position()))) {
                    val bolt = EntityType.LIGHTNING_BOLT.create(level)!!
                    bolt.moveTo(player.position())
                    level.addFreshEntity(bolt)
                }
            } else {
                this.discard()
                player.addEffect(MobEffectInstance(MobEffects.DARKNESS, 60, 1, false, false))
            }
            this.lookAt(EntityAnchorArgument.Anchor.EYES, player.position())
        }

        // The bounding box is recomputed every tick from the current dimensions.
        this.refreshDimensions()
    }

    override fun movementPredicate(event: AnimationState<*>): PlayState? {
        // An "empty" procedure keeps the idle loop playing. Any other value stops this controller.
        if (animProcedure == "empty") {
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"))
        }
        return PlayState.STOP
    }

    override fun tickDeath() {
        ++this.deathTime
        // Removal waits until the 20th death tick, so the corpse lingers for 20 ticks before it is
        // removed with KILLED and experience is dropped.
        if (this.deathTime == 20) {
            this.remove(Entity.RemovalReason.KILLED)
            this.dropExperience(this)
        }
    }

    override fun callFinalizeSpawn(event: FinalizeSpawnEvent) {
        // The call is routed explicitly to the FinalizedSpawn interface's implementation.
        super<FinalizedSpawn>.callFinalizeSpawn(event)
    }

    companion object {
        /**
         * These are very high health and follow range values. Base movement speed is zero, so goal
         * speed multipliers scale a zero base.
         */
        fun createAttributes(): AttributeSupplier.Builder = Monster.createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.0)
            .add(Attributes.MAX_HEALTH, 810.0)
            .add(Attributes.ARMOR, 0.0)
            .add(Attributes.ATTACK_DAMAGE, 3.0)
            .add(Attributes.FOLLOW_RANGE, 916.0)
    }
}
