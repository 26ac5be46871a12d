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

/**
 * Mob that, on the server each tick, turns every entity tagged "lookable" toward the closest
 * player and slows living ones. It discards itself shortly after spawning, so the effect is brief.
 */
class StareEntity(type: EntityType<StareEntity>, world: Level) : Monster(type, world), FinalizedSpawn {

    init {
        xpReward = 0
        setNoAi(false)
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
    }

    override fun registerGoals() {
        super.registerGoals()
        this.goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        this.goalSelector.addGoal(2, RandomStrollGoal(this, 1.0))
        this.targetSelector.addGoal(3, HurtByTargetGoal(this))
        this.goalSelector.addGoal(4, RandomLookAroundGoal(this))
        this.goalSelector.addGoal(5, FloatGoal(this))
    }

    fun getMyRidingOffset(): Double {
        return -0.35
    }

    override fun isPushable(): Boolean {
        return false
    }

    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent
    ): SpawnGroupData? {
        // Schedules this entity's own removal with a delay of 3. Returning null passes no group
        // data on.
        TheBrokenScript.queueServerWork(3) {this.discard()}

        return null
    }

    override fun baseTick() {
        super.baseTick()
        // Look direction and effects are changed only on the server.
        if (level().isClientSide()) {
            return
        }

        val list = EntityFinder.findSortedEntitiesInRange(level(), Entity::class.java, Vec3(x, y, z), 1000.0)

        // Range is 32 * 32 * 4 + 4 = 4100. If no player is within it, the tick does nothing.
        val closePlayer = EntityFinder.findClosestEntityInRange(level(), Player::class.java, Vec3(x, y, z), (32 * 32 * 4 + 4).toDouble())
        if (closePlayer == null) {
            return
        }

        for (entity in list) {
            // look at all "lookable" entities
            if (entity.type.`is`(TagKey.create(Registries.ENTITY_TYPE, TBSConstants.id("lookable")))) {
                // Aims one block above the player's feet rather than at the feet.
                val vec3 = closePlayer.position().add(0.0, 1.0, 0.0)
                entity.lookAt(EntityAnchorArgument.Anchor.EYES, vec3)


                // if a livingEntity, also give slowness
                if (entity is LivingEntity) {
                    // 60 ticks of slowness at amplifier 55, neither ambient nor visible. It is
                    // reapplied every tick, so it lasts while this entity exists plus up to 3
                    // seconds.
                    entity.addEffect(MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 55, false, false))
                }
            }
        }


    }
}
