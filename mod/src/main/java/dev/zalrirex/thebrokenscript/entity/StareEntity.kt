/*
 * A hostile mob that, on every server tick, turns each nearby entity whose type is tagged
 * "lookable" toward the closest player and slows any living one almost to a halt. It does this
 * only while EntityFinder finds a player within the range it is given. Its goals let it wander,
 * look around, float and fight back when hit. Finalizing a spawn queues its own removal, so a
 * spawned instance lasts only briefly.
 */
package dev.zalrirex.thebrokenscript.entity

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.core.registries.Registries
import net.minecraft.tags.TagKey
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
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
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class StareEntity(type: EntityType<StareEntity>, world: Level) : Monster(type, world), FinalizedSpawn {

    /**
     * Step height 0.6 lets it walk up slabs but not full blocks. It drops no experience.
     */
    init {
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        xpReward = 0
        setNoAi(false)
    }

    override fun registerGoals() {
        super.registerGoals();

        // 基础追逐逻辑
        this.goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        this.goalSelector.addGoal(2, RandomStrollGoal(this, 1.0))
        // This is the only target goal here, so the melee goal at priority 1 runs only after
        // something hurts this mob.
        this.targetSelector.addGoal(3, HurtByTargetGoal(this))
        this.goalSelector.addGoal(4, RandomLookAroundGoal(this))
        this.goalSelector.addGoal(5, FloatGoal(this))
    }

    fun getMyRidingOffset(): Double = -0.35

    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent
    ): SpawnGroupData? {
        // The removal is queued with a delay of 3 rather than done at once, so the spawn can
        // finish first.
        TheBrokenScript.queueServerWork(3) {
            this.discard()
        }
        return null
    }

    override fun baseTick() {
        super.baseTick()

        if(level().isClientSide) {
            return
        }

        // Both searches run every server tick. If no player is found, the tagged entities are left
        // alone that tick.
        val nearbyEntities : List<Entity> = EntityFinder.findSortedEntitiesInRange(level(), Entity::class.java, Vec3(x, y, z), 1000.0);
        val player : Player? = EntityFinder.findClosestEntityInRange(level(), Player::class.java, Vec3(x, y, z), 4100.0);

        if(player == null) {
            return
        }

        nearbyEntities.forEach { entity : Entity ->
            if(entity.type.`is`(TagKey.create(Registries.ENTITY_TYPE, TBSConstants.id("lookable")))) {
                // The point faced is 1.0 above the player's feet.
                entity.lookAt(EntityAnchorArgument.Anchor.EYES, player.position().add(0.0, 1.0, 0.0));

                if(entity is LivingEntity) {
                    // Amplifier 55 is Slowness level 56, and it lasts 60 ticks. Since it is
                    // reapplied every tick, it never runs out while a player is in range. Passing
                    // false twice marks it as not ambient and hides its particles.
                    entity.addEffect(
                        MobEffectInstance(
                            MobEffects.MOVEMENT_SLOWDOWN,
                            60,
                            55,
                            false,
                            false,
                        )
                    )
                }
            }
        }
    }

    override fun isPushable(): Boolean = false
}
