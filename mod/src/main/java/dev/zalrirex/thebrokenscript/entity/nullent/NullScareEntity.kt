/*
 * Defines a labelled jumpscare mob whose spawn decides its whole fate. When the common config is
 * absent or random jumpscares are disabled, the spawn is cancelled. Otherwise, nine spawns in ten
 * face the nearest player within 450, turn that player toward the entity, play a sound, deal 5
 * generic damage to entities within 10 blocks and queue the entity's removal. In the other tenth,
 * the entity cancels its own spawn and summons the endgame entity in its place. hurt filters out a
 * long list of damage sources before deferring to normal damage.
 */
package dev.zalrirex.thebrokenscript.entity.nullent

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.ext.EntityExt
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.config.TBSConfigs
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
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
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.ThrownPotion
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class NullScareEntity(type: EntityType<NullScareEntity>, world: Level) : Monster(type, world), FinalizedSpawn {

    init {
        this.getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        this.xpReward = 0
        this.isNoAi = false
        // The name is shown above the entity at all times.
        this.customName = Component.literal("[]")
        this.isCustomNameVisible = true
        // Together with removeWhenFarAway returning false, this stops natural despawning, so
        // removal comes from the discard queued in onFinalizeSpawn.
        setPersistenceRequired()
    }

    override fun registerGoals() {
        super.registerGoals()

        // Lower numbers win: melee at 1.2x speed comes first and floating comes last.
        this.goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        this.goalSelector.addGoal(2, RandomStrollGoal(this, 1.0))
        this.targetSelector.addGoal(3, HurtByTargetGoal(this))
        this.goalSelector.addGoal(4, RandomLookAroundGoal(this))
        this.goalSelector.addGoal(5, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    fun getMyRidingOffset() = -0.35

    /**
     * Any listed type or direct entity cancels the hit by returning false without touching health;
     * this covers player melee, arrows, potions, clouds, fire, falls, explosions and wither.
     * Anything else, for example generic damage, goes through super.hurt against the 510 max
     * health.
     */
    override fun hurt(damagesource: DamageSource, amount: Float): Boolean {
        when {
            damagesource.`is`(DamageTypes.IN_FIRE) -> return false
            damagesource.directEntity is AbstractArrow -> return false
            damagesource.directEntity is Player -> return false
            damagesource.directEntity is ThrownPotion -> return false
            damagesource.directEntity is AreaEffectCloud -> return false
            damagesource.`is`(DamageTypes.FALL) -> return false
            damagesource.`is`(DamageTypes.CACTUS) -> return false
            damagesource.`is`(DamageTypes.DROWN) -> return false
            damagesource.`is`(DamageTypes.LIGHTNING_BOLT) -> return false
            damagesource.`is`(DamageTypes.EXPLOSION) -> return false
            damagesource.`is`(DamageTypes.PLAYER_EXPLOSION) -> return false
            damagesource.`is`(DamageTypes.TRIDENT) -> return false
            damagesource.`is`(DamageTypes.FALLING_ANVIL) -> return false
            damagesource.`is`(DamageTypes.DRAGON_BREATH) -> return false
            damagesource.`is`(DamageTypes.WITHER) -> return false
            damagesource.`is`(DamageTypes.WITHER_SKULL) -> return false
        }
        return super.hurt(damagesource, amount)
    }

    fun ignoreExplosion(): Boolean {
        return true
    }

    override fun fireImmune(): Boolean = true

    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        // A missing config is handled the same way as jumpscares being disabled. Cancellation is
        // set only off the client, and returning null passes no group data.
        if (TBSConfigs.COMMON == null || TBSConfigs.COMMON!!.disableRandomJumpscares) {
            if (!world.isClientSide) {
                event.isSpawnCancelled = true
            }
            return null
        }
        // run only scopes the block; the returns inside it leave onFinalizeSpawn itself.
        run {
            // Math.random() below 0.9 takes the jumpscare path, so the endgame summon below
            // happens in the other tenth of spawns.
            if (Math.random() < 0.9) {
                EntityFinder.findClosestPlayerInRange(world, Vec3(this.x, this.y, this.z), 450.0)?.let { closestPlayer ->
                    this.lookAt(EntityAnchorArgument.Anchor.EYES, closestPlayer.position())
                    // The player is turned toward a point one block above the entity's feet, while
                    // the entity looks at the player's position.
                    closestPlayer.lookAt(EntityAnchorArgument.Anchor.EYES, Vec3(this.x, this.y + 1, this.z))
                    WorldExt.playSound(world, Vec3(this.x, this.y, this.z), TBSSounds.NULL_KILLS_PLAYER.get(), 555f, 1f)
                    // Area damage needs the concrete ServerLevel for its damage sources; each
                    // entity found within 10 blocks takes 5 generic damage.
                    if (world is ServerLevel) {
                        EntityFinder.findSortedEntitiesInRange(world, Entity::class.java, Vec3(this.x, this.y, this.z), 10.0).forEach {
                            it.hurt(world.damageSources().generic(), 5f)
                        }
                    }
                }

                // The discard is queued with a delay of 10 whether or not a player was found.
                TheBrokenScript.queueServerWork(10) {
                    if (!world.isClientSide) discard()
                }
                return null
            }

            // The entity's own spawn is cancelled, and an endgame entity is summoned at the same
            // spot with a random rotation instead.
            if (!world.isClientSide) {
                event.isSpawnCancelled = true
            }
            EntityExt.applyRandomRotation(EntityTypeExt.trySummon(TBSEntities.NULL_ENDGAME.get(), world, Vec3(this.x, this.y, this.z)))
            return null
        }
    }

    companion object {
        /**
         * Max health 510 only matters for damage that gets past the filter in hurt; follow range
         * 16 limits how far its goals track a target.
         */
        fun createAttributes(): AttributeSupplier.Builder {
            var builder = Monster.createMobAttributes()
            builder = builder.add(Attributes.MOVEMENT_SPEED, 0.3)
            builder = builder.add(Attributes.MAX_HEALTH, 510.0)
            builder = builder.add(Attributes.ARMOR, 0.0)
            builder = builder.add(Attributes.ATTACK_DAMAGE, 3.0)
            builder = builder.add(Attributes.FOLLOW_RANGE, 16.0)
            return builder
        }
    }
}
