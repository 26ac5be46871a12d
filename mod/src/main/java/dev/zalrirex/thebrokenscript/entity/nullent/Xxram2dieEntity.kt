package dev.zalrirex.thebrokenscript.entity.nullent

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.DamageImmunity
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.UwuableMonster
import dev.zalrirex.thebrokenscript.behaviors.NullTitleShowerBehavior
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent
import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation

/**
 * xXram2dieXx, Null's other name, as an animated figure: like Null is Here it haunts the nearest
 * player with titles and its loop sound, and it leaves after 500 ticks.
 */
class Xxram2dieEntity(type: EntityType<Xxram2dieEntity>, world: Level) : UwuableMonster(type, world), FinalizedSpawn {
    init {
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        xpReward = 0
        setPersistenceRequired()
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    override fun hurt(source: DamageSource, amount: Float): Boolean = !DamageImmunity.refuses(source) && super.hurt(source, amount)

    override fun fireImmune(): Boolean = true

    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        TheBrokenScript.queueServerWork(10 * 50) { discard() }
        return null
    }

    override fun baseTick() {
        super.baseTick()
        NullTitleShowerBehavior.tick(level(), x, y, z, this)
    }

    /**
     * Loops "idle" while no procedure animation is requested.
     */
    override fun movementPredicate(event: AnimationState<*>): PlayState? =
        if (animProcedure == "empty") event.setAndContinue(RawAnimation.begin().thenLoop("idle")) else PlayState.STOP

    /**
     * Removed 20 ticks after death.
     */
    override fun tickDeath() {
        if (++deathTime == 20) remove(RemovalReason.KILLED)
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder = createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.0)
            .add(Attributes.MAX_HEALTH, 910.0)
            .add(Attributes.ATTACK_DAMAGE, 313.0)
            .add(Attributes.FOLLOW_RANGE, 916.0)
    }
}
