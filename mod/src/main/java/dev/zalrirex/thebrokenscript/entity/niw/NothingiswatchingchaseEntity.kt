package dev.zalrirex.thebrokenscript.entity.niw

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.playSound
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

/**
 * What Nothing-is-watching turns into once seen: the same deadly 5-block aura, now hunting the
 * nearest player, and gone after 800 ticks.
 */
open class NothingiswatchingchaseEntity(type: EntityType<out NothingiswatchingchaseEntity>, world: Level) : ImmuneMonster(type, world), FinalizedSpawn {
    override fun registerGoals() {
        super.registerGoals()
        targetSelector.addGoal(1, NearestAttackableTargetGoal(this, Player::class.java, false, false))
        goalSelector.addGoal(2, MeleeAttackGoal(this, 1.2, false))
        goalSelector.addGoal(3, RandomStrollGoal(this, 1.0))
        goalSelector.addGoal(4, FloatGoal(this))
    }

    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        world.playSound(position(), TBSSounds.WHITE_NOISE.get(), 555f, 0f)
        TheBrokenScript.queueServerWork(800) { discard() }
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val world = level() as? ServerLevel ?: return
        // As Nothing-is-watching: everything else within 5 blocks takes 15 a tick.
        for (entity in EntityFinder.findSortedEntitiesInRange(world, Entity::class.java, position(), 5.0))
            if (entity != this) entity.hurt(world.damageSources().fellOutOfWorld(), 15f)
        faceNearestPlayer(510.0)?.let { target = it }
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder = Monster.createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.4)
            .add(Attributes.MAX_HEALTH, 510.0)
            .add(Attributes.ATTACK_DAMAGE, 13.0)
            .add(Attributes.FOLLOW_RANGE, 916.0)
    }
}
