package dev.zalrirex.thebrokenscript.entity.nullent

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.api.util.BlockBreakHelper
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

/**
 * Null inside the player's base (summoned above the saved base position): it wanders it for a
 * minute, facing the nearest player, and every 10 ticks tears out one block within 4 of it.
 */
class NullInvadeBaseEntity(type: EntityType<NullInvadeBaseEntity>, world: Level) : Monster(type, world), FinalizedSpawn {
    init {
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        xpReward = 0
        setPersistenceRequired()
    }

    override fun registerGoals() {
        super.registerGoals()
        goalSelector.addGoal(1, RandomStrollGoal(this, 1.0))
        goalSelector.addGoal(2, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    override fun hurt(source: DamageSource, amount: Float): Boolean = !ImmuneMonster.refuses(source) && super.hurt(source, amount)

    override fun fireImmune(): Boolean = true

    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        WorldExt.playSound(world, position(), SoundEvents.AMBIENT_CAVE.value(), 555f, 0f)
        // 1200 ticks is one minute.
        TheBrokenScript.queueServerWork(20 * 60) { discard() }
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val world = level()
        if (world !is ServerLevel) return
        EntityFinder.findClosestEntityInRange(world, Player::class.java, position(), 1000.0)?.let {
            lookAt(EntityAnchorArgument.Anchor.EYES, it.position().add(0.0, 1.0, 0.0))
        }
        // Air and unbreakable blocks are left, so some turns break nothing.
        if (tickCount % 10 == 0) {
            val d = { world.random.nextIntBetweenInclusive(-4, 4) }
            BlockBreakHelper.tryBreakCircuit(world, blockPosition().offset(d(), d(), d()))
        }
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder = createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.2)
            .add(Attributes.MAX_HEALTH, 510.0)
            .add(Attributes.ATTACK_DAMAGE, 3.0)
            .add(Attributes.FOLLOW_RANGE, 64.0)
    }
}
