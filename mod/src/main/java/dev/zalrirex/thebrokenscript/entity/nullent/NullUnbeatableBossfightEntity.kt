package dev.zalrirex.thebrokenscript.entity.nullent

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt
import dev.zalrirex.thebrokenscript.api.ext.TagExt
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.api.world.TimeOfDay
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.GameType
import net.minecraft.world.level.Level

/**
 * A fight with Null that cannot be won: nothing lowers its health, every player in its level is
 * kept in survival, it hunts the nearest player, and every 200 ticks it strikes with one of three
 * attacks.
 */
class NullUnbeatableBossfightEntity(type: EntityType<NullUnbeatableBossfightEntity>, world: Level) : Monster(type, world) {
    init {
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 1.1
        xpReward = 0
        setPersistenceRequired()
    }

    override fun registerGoals() {
        super.registerGoals()
        goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        goalSelector.addGoal(2, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    /**
     * Only GENERIC_KILL and falling out of the world report a hit, and super.hurt is never called.
     */
    override fun hurt(source: DamageSource, amount: Float): Boolean =
        source.`is`(DamageTypes.GENERIC_KILL) || source.`is`(DamageTypes.FELL_OUT_OF_WORLD)

    override fun fireImmune(): Boolean = true

    override fun baseTick() {
        super.baseTick()
        val world = level()
        if (world !is ServerLevel) return
        world.players().forEach { it.setGameMode(GameType.SURVIVAL) }
        val player = EntityFinder.findClosestEntityInRange(world, Player::class.java, position(), 4000.0)
        if (player != null) target = player

        // Kept in persistentData so the count survives saving.
        if (TagExt.addDouble(persistentData, "attacktimer", 1.0) <= 200) return
        persistentData.putDouble("attacktimer", 0.0)
        when (world.random.nextInt(3)) {
            0 -> {
                WorldExt.playSound(world, position(), TBSSounds.NULL_KILLS_PLAYER.get(), 555f, 0f)
                player?.addEffect(MobEffectInstance(MobEffects.BLINDNESS, 200, 1, false, false))
                player?.addEffect(MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 1, false, false))
            }
            1 -> {
                WorldExt.playSound(world, position(), TBSSounds.GLITCH_SOUND_1.get(), 555f, 1f)
                TimeOfDay.MIDNIGHT.set(world)
            }
            // A jumpscare two blocks beside the player.
            else -> player?.let { EntityTypeExt.trySummon(TBSEntities.NULL_SCARE.get(), world, BlockPos.containing(it.position().add(2.0, 0.0, 0.0))) }
        }
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder = createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.3)
            .add(Attributes.MAX_HEALTH, 200.0)
            .add(Attributes.ATTACK_DAMAGE, 10.0)
            .add(Attributes.FOLLOW_RANGE, 1916.0)
            .add(Attributes.KNOCKBACK_RESISTANCE, 10.0)
    }
}
