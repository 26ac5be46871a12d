/*
 * A hostile monster that damages everything within 5 blocks on every tick and turns its eyes
 * toward the nearest player within 510 blocks. Once any player is within 20 blocks, it discards
 * itself and tries to summon either a chase entity or a lightning bolt in its place. It refuses
 * damage from a long list of sources in hurt, plays two loud sounds when its spawn is finalized,
 * and is removed 20 ticks after death. The attributes are supplied from the companion object.
 */
package dev.zalrirex.thebrokenscript.entity.niw

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.UwuableMonster
import dev.zalrirex.thebrokenscript.api.ext.EntityExt.applyRandomRotation
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt.trySummon
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.playSound
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.entity.AreaEffectCloud
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityDimensions
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.Pose
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.ThrownPotion
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent
import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation

class NothingiswatchingEntity(type: EntityType<NothingiswatchingEntity>, world: Level) : UwuableMonster(type, world), FinalizedSpawn {
    init {
        xpReward = 0
        setNoAi(false)
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        // Together with removeWhenFarAway returning false, this keeps the entity from despawning
        // when players are far away.
        setPersistenceRequired()
    }

    protected fun getStandingEyeHeight(poseIn: Pose?, sizeIn: EntityDimensions?): Float = 1f

    /**
     * Lower numbers run first, so the target selector picks the nearest player (1) before it
     * retaliates against an attacker (4).
     */
    override fun registerGoals() {
        super.registerGoals()
        // Both flags are false, so a player can be chosen as target without line of sight and
        // whether or not a path to them exists.
        targetSelector.addGoal(1, NearestAttackableTargetGoal(this, Player::class.java, false, false))
        goalSelector.addGoal(2, MeleeAttackGoal(this, 1.2, false))
        goalSelector.addGoal(3, RandomStrollGoal(this, 1.0))
        targetSelector.addGoal(4, HurtByTargetGoal(this))
        goalSelector.addGoal(5, RandomLookAroundGoal(this))
        goalSelector.addGoal(6, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    /**
     * Returning false rejects the damage before super.hurt runs. Any hit whose direct entity is a
     * player is ignored, so a sword swing does nothing, while a source not listed here, such as
     * lava, still goes through.
     */
    override fun hurt(source: DamageSource, amount: Float): Boolean {
        if (source.`is`(DamageTypes.IN_FIRE)) return false
        if (source.directEntity is AbstractArrow) return false
        if (source.directEntity is Player) return false
        if (source.directEntity is ThrownPotion || source.directEntity is AreaEffectCloud) return false

        if (source.`is`(DamageTypes.FALL)) return false
        if (source.`is`(DamageTypes.CACTUS)) return false
        if (source.`is`(DamageTypes.DROWN)) return false
        if (source.`is`(DamageTypes.LIGHTNING_BOLT)) return false
        if (source.`is`(DamageTypes.EXPLOSION)) return false

        if (source.`is`(DamageTypes.TRIDENT)) return false
        if (source.`is`(DamageTypes.FALLING_ANVIL)) return false
        if (source.`is`(DamageTypes.DRAGON_BREATH)) return false
        if (source.`is`(DamageTypes.WITHER)) return false
        if (source.`is`(DamageTypes.WITHER_SKULL)) return false

        return super.hurt(source, amount)
    }

    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent
    ): SpawnGroupData? {
        // The volume of 555 lets both sounds be heard far from the spawn point, and the pitch is
        // 0. Returning null passes no spawn group data on.
        world.playSound(Vec3(x, y, z), TBSSounds.WHITE_NOISE.get(), 555f, 0f); world.playSound(Vec3(x, y, z), SoundEvents.AMBIENT_CAVE.value(), 555f, 0f)
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val world = level()
        // This runs every tick, so a nearby entity takes 15 damage about 20 times a second. The
        // check for this entity is needed because hurt does not reject the out-of-world source, so
        // without it the entity would hit itself.
        for (entity in EntityFinder.findSortedEntitiesInRange(world, Entity::class.java, Vec3(this.x, this.y, this.z), 5.0)) {
            if (entity != this) {
                entity.hurt(world.damageSources().fellOutOfWorld(), 15f)
            }
        }
        // The ServerLevel check keeps the summon on the server side. Math.random() below 0.7 gives
        // the chase entity about 70% of the time and lightning the other 30%, and in both cases
        // this entity is discarded first.
        if (EntityFinder.findEntitiesInRange(world, Player::class.java, Vec3(this.x, this.y, this.z), 20.0).isNotEmpty() && world is ServerLevel) {
            if (Math.random() < 0.7) {
                discard()
                TBSEntities.NOTHING_IS_WATCHING_CHASE.get().trySummon(world, BlockPos.containing(x, y, z)).applyRandomRotation()
            } else {
                discard()
                EntityType.LIGHTNING_BOLT.trySummon(world, BlockPos.containing(x, y, z))
            }
        }
        // It looks at a point 1 block above the player's position rather than at their feet.
        val closestPlayer = EntityFinder.findClosestEntityInRange(world, Player::class.java, Vec3(this.x, this.y, this.z), 510.0)
        if (closestPlayer != null) {
            this.lookAt(EntityAnchorArgument.Anchor.EYES, closestPlayer.position().add(0.0, 1.0, 0.0))
        }
        refreshDimensions()
    }

    override fun movementPredicate(event: AnimationState<*>): PlayState? {
        // The looping idle animation plays only while animProcedure equals "empty". With any other
        // value the controller stops.
        if(this.animProcedure == "empty"){
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"))
        }

        return PlayState.STOP
    }

    /**
     * This replaces the default death handling. At 20 ticks per second, deathTime reaches 20 after
     * one second, and only then is the body removed and its experience dropped.
     */
    override fun tickDeath() {
        ++this.deathTime
        if (this.deathTime == 20) {
            remove(RemovalReason.KILLED)
            this.dropExperience(this)
        }

    }

    companion object {
        /**
         * A follow range of 916 lets target tracking reach far past the 20-block trigger, and 510
         * max health pairs with the 510-block search radius used for facing players.
         */
        fun createAttributes(): AttributeSupplier.Builder {
            val builder = Monster.createMobAttributes()
            builder.add(Attributes.MOVEMENT_SPEED, 0.1)
            builder.add(Attributes.MAX_HEALTH, 510.0)
            builder.add(Attributes.ARMOR, 0.0)
            builder.add(Attributes.ATTACK_DAMAGE, 13.0)
            builder.add(Attributes.FOLLOW_RANGE, 916.0)
            return builder
        }
    }
}
