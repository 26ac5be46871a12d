/*
 * A monster with zero movement speed that stays in the world, stops the daylight cycle, starts
 * rain and removes itself after fifteen minutes. On each server tick, baseTick pushes a probe
 * distance, kept in persistentData, outward along the nearest player's line of sight. When the
 * point the player is looking at lands within three blocks of a stalk of this class, the stalk
 * vanishes. It then either summons THE_BROKEN_END after a delay or leaves a PHYSICAL_STACKTRACE
 * block under itself. hurt turns away most kinds of damage, so only the remaining sources reach
 * the normal 500-health pool.
 */
package dev.zalrirex.thebrokenscript.entity.tbe

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.UwuableMonster
import dev.zalrirex.thebrokenscript.api.ext.EntityExt
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt
import dev.zalrirex.thebrokenscript.api.ext.TagExt
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.registry.TBSBlocks
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import net.minecraft.core.BlockPos
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.entity.AreaEffectCloud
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
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.ThrownPotion
import net.minecraft.world.level.ClipContext
import net.minecraft.world.level.GameRules
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent
import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation

class TheBrokenEndOverhaulStalkEntity(type: EntityType<TheBrokenEndOverhaulStalkEntity>, world: Level) : UwuableMonster(type, world),
    FinalizedSpawn {
    /**
     * Persistence, together with removeWhenFarAway returning false, keeps the stalk from
     * despawning when players are far away.
     */
    init {
        xpReward = 0
        isNoAi = false
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        setPersistenceRequired()
    }

    /**
     * The nearest-player target goal has priority 1, so a player is picked before HurtByTargetGoal
     * retaliates against an attacker.
     */
    override fun registerGoals() {
        super.registerGoals()
        this.targetSelector.addGoal(1, NearestAttackableTargetGoal(this, Player::class.java, false, false))
        this.goalSelector.addGoal(2, MeleeAttackGoal(this, 1.2, false))
        this.goalSelector.addGoal(3, RandomStrollGoal(this, 1.0))
        this.targetSelector.addGoal(4, HurtByTargetGoal(this))
        this.goalSelector.addGoal(5, RandomLookAroundGoal(this))
        this.goalSelector.addGoal(6, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double) = false

    override fun hurt(
        source: DamageSource,
        amount: Float
    ): Boolean {
        // Returning false ignores the hit entirely. That covers these damage types plus any hit
        // whose direct entity is an arrow, a player's own melee, a thrown potion or a lingering
        // cloud. All other damage goes through the normal Monster handling.
        val immuneSources = listOf(
            DamageTypes.IN_FIRE,
            DamageTypes.FALL,
            DamageTypes.CACTUS,
            DamageTypes.DROWN,
            DamageTypes.LIGHTNING_BOLT,
            DamageTypes.EXPLOSION,
            DamageTypes.TRIDENT,
            DamageTypes.FALLING_ANVIL,
            DamageTypes.DRAGON_BREATH,
            DamageTypes.WITHER,
            DamageTypes.WITHER_SKULL
        )
        if (immuneSources.any { source.`is`( it) }) return false
        if (source.directEntity is AbstractArrow) return false
        if (source.directEntity is Player) return false
        if (source.directEntity is ThrownPotion || source.directEntity is AreaEffectCloud) return false
        return super.hurt(source, amount)
    }

    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent
    ): SpawnGroupData? {
        // Spawns outside a ServerLevel get no setup at all, and null is returned so no group data
        // is passed on.
        if (world !is ServerLevel) return null
        // Turning the daylight rule off freezes the time of day on the whole server while the
        // stalk exists.
        world.levelData.gameRules.getRule(GameRules.RULE_DAYLIGHT).set(false, world.server)
        // A clear time of 0 and a sampled rain duration start rain without thunder.
        world.setWeatherParameters(0, ServerLevel.RAIN_DURATION.sample(world.random), true, false)


        // 20 × 60 × 15 = 18000 ticks, fifteen minutes at 20 ticks per second. The callback then
        // discards the stalk and turns the daylight cycle back on, even if the stalk was already
        // removed earlier.
        TheBrokenScript.queueServerWork(
            20 * 60 * 15
        ) {
            this.discard()
           world.levelData.gameRules.getRule(GameRules.RULE_DAYLIGHT).set(true, world.server)
        }
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val world = this.level()
        if (world !is ServerLevel) return
        // The probe distance grows by 2 every tick and is reset to 0 once it passes 700. The gaze
        // probe therefore sweeps outward from the player for about 350 ticks before starting over.
        if (TagExt.addDouble(persistentData, "distance", 2.0) > 700) persistentData.putDouble(
            "distance",
            0.0
        )
        // With no player within 150 blocks, the tick ends early after the dimensions are
        // refreshed.
        val player = EntityFinder.findClosestPlayerInRange(
            world,
            Vec3(x, y, z),
            150.0
        ) ?: run {
            this.refreshDimensions()
            return
        }
        // The ray runs from the player's eyes along their view for "distance" blocks and stops at
        // the first block outline, ignoring fluids. On a miss, the result's blockPos is the block
        // at the ray's end.
        val rayCast = world.clip(
            ClipContext(
                player.getEyePosition(1f),
                player.getEyePosition(1f)
                    .add(player.getViewVector(1f).scale(persistentData.getDouble("distance"))),
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.NONE,
                player
            )
        )
        // This matches any stalk of this class within 3 blocks of the hit block's center, not just
        // this one.
        if (EntityFinder.hasEntitiesInRange(world,TheBrokenEndOverhaulStalkEntity::class.java, rayCast.blockPos.center, 3.0)) {
            // 70% chance: stop every sound for the players, then after 500 ticks summon
            // THE_BROKEN_END with a random rotation at this stalk's last position. 30% chance:
            // place a block instead.
            if (Math.random() < 0.7) {
                this.discard()
                WorldExt.tryBroadcastPacket(world, ClientboundStopSoundPacket(null, null))
                TheBrokenScript.queueServerWork(
                    500
                ) { EntityExt.applyRandomRotation(EntityTypeExt.trySummon(TBSEntities.THE_BROKEN_END.get() , world,
                    BlockPos.containing(x, y, z))) }
            } else {
                this.discard()
                // Flag 3 updates neighbours and sends the change to clients. The block goes one
                // below the stalk's feet.
                world.setBlock(BlockPos.containing(x, y - 1.0, z), TBSBlocks.PHYSICAL_STACKTRACE.get().defaultBlockState(), 3)
            }
        }
        this.refreshDimensions()
    }

    override fun movementPredicate(event: AnimationState<*>): PlayState? {
        // "idle2" loops only while animProcedure is "empty"; any other value stops this
        // controller.
        if (animProcedure == "empty") return event.setAndContinue(RawAnimation.begin().thenLoop("idle2"))
        return PlayState.STOP
    }

    /**
     * This replaces the usual death handling. After 20 ticks of dying, the entity is removed as
     * killed and drops its experience, whose xpReward was set to 0 in init.
     */
    override fun tickDeath() {
        deathTime++
        if (this.deathTime == 20) {
            this.remove(RemovalReason.KILLED)
            this.dropExperience(this)
        }
    }

    companion object {
        /**
         * With a base movement speed of 0, the 1.2 and 1.0 speed factors of the melee and stroll
         * goals scale nothing. FOLLOW_RANGE 1916 lets target searches reach very far.
         */
        fun createAttributes(): AttributeSupplier.Builder {
            var builder = Monster.createMobAttributes()
            builder = builder.add(Attributes.MOVEMENT_SPEED, 0.0)
            builder = builder.add(Attributes.MAX_HEALTH, 500.0)
            builder = builder.add(Attributes.ARMOR, 0.0)
            builder = builder.add(Attributes.ATTACK_DAMAGE, 15.0)
            builder = builder.add(Attributes.FOLLOW_RANGE, 1916.0)
            builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 10.0)
            builder = builder.add(Attributes.ATTACK_KNOCKBACK, 10.0)
            return builder
        }

    }
}
