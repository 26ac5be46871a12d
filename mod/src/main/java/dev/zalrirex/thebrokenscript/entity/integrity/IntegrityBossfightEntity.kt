/*
 * Defines a boss mob whose server ticks reshape the area around it and steer the fight. Every tick
 * it clears a random nearby block, forces every player into survival, targets the nearest player
 * within 4000 blocks, and discards the nearest iron golem, boat and chest boat within 20 blocks.
 * Two counters kept in persistentData drive timed events: "soundloop" replays a chase sound, and
 * "attacktimer" fires one of six randomly chosen attacks. It ignores a fixed list of environmental
 * damage types. Its movement predicate picks the idle, death or walk animation unless
 * animProcedure is something other than "empty".
 */
package dev.zalrirex.thebrokenscript.entity.integrity

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.base.UwuableMonster
import dev.zalrirex.thebrokenscript.api.ext.EntityExt
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt
import dev.zalrirex.thebrokenscript.api.ext.TagExt
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.registry.TBSBlocks
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import kotlin.random.Random
import kotlin.random.nextInt
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundEvents
import net.minecraft.util.Mth
import net.minecraft.util.RandomSource
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.AreaEffectCloud
import net.minecraft.world.entity.EntityType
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
import net.minecraft.world.entity.projectile.ThrownPotion
import net.minecraft.world.entity.vehicle.Boat
import net.minecraft.world.entity.vehicle.ChestBoat
import net.minecraft.world.level.GameType
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation

class IntegrityBossfightEntity(
        type: EntityType<IntegrityBossfightEntity>,
        world: Level,
) : UwuableMonster(type, world) {
    /**
     * A step height of 10.6 lets it walk straight up terrain about ten blocks tall; persistence
     * and removeWhenFarAway returning false keep it from despawning.
     */
    init {
        xpReward = 0
        isNoAi = false
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 10.6
        setPersistenceRequired()
    }

    /**
     * The eye position is a fixed 8 blocks above its y, whatever its current dimensions.
     */
    override fun getEyeY(): Double = y + 8.0

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    override fun getHurtSound(ds: DamageSource): SoundEvent = TBSSounds.TEXT_MADNESS_1.get()

    override fun getDeathSound(): SoundEvent = TBSSounds.INTEGRITY_DIES.get()

    /**
     * When animProcedure holds another animation, this controller stops. Otherwise, a limb swing
     * strictly between -0.15 and 0.15 while not moving counts as standing still, which plays
     * "death" if dying or loops "1". Any other state loops "walk".
     */
    override fun movementPredicate(event: AnimationState<*>): PlayState? = when {
        this.animProcedure != "empty" ->
            PlayState.STOP

        !event.isMoving && event.limbSwingAmount > -0.15f && event.limbSwingAmount < 0.15f -> {
            if (this.isDeadOrDying) {
                event.setAndContinue(RawAnimation.begin().thenPlay("death"))
            } else {
                event.setAndContinue(RawAnimation.begin().thenLoop("1"))
            }
        }

        else ->
            event.setAndContinue(RawAnimation.begin().thenLoop("walk"))
    }

    override fun registerGoals() {
        super.registerGoals()

        this.goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        this.goalSelector.addGoal(2, RandomStrollGoal(this, 1.0))
        this.targetSelector.addGoal(3, HurtByTargetGoal(this))
        this.goalSelector.addGoal(4, RandomLookAroundGoal(this))
        this.goalSelector.addGoal(5, FloatGoal(this))
    }

    /**
     * Immune sources return false before reaching super.hurt, so none of the usual hurt handling
     * runs. Fall damage, thrown potions and lingering clouds are ignored this way, while sources
     * not listed, such as melee hits, go to super.
     */
    override fun hurt(source: DamageSource, amount: Float): Boolean = when {
        source.`is`(DamageTypes.IN_FIRE) ->
            false

        source.directEntity is ThrownPotion || source.directEntity is AreaEffectCloud ->
            false

        source.`is`(DamageTypes.FALL) ->
            false

        source.`is`(DamageTypes.CACTUS) ->
            false

        source.`is`(DamageTypes.DROWN) ->
            false

        source.`is`(DamageTypes.LIGHTNING_BOLT) ->
            false

        source.`is`(DamageTypes.EXPLOSION) ->
            false

        source.`is`(DamageTypes.FALLING_ANVIL) ->
            false

        source.`is`(DamageTypes.DRAGON_BREATH) ->
            false

        source.`is`(DamageTypes.WITHER) ->
            false

        source.`is`(DamageTypes.WITHER_SKULL) ->
            false

        else ->
            super.hurt(source, amount)
    }

    override fun baseTick() {
        super.baseTick()

        val world = this.level()
        val pos = this.position()
        val blockPos = BlockPos.containing(pos)

        if (world !is ServerLevel) return

        // One sign is shared by all three axes, so the cleared block lies in the all-positive or
        // all-negative corner. For example, offsets (2, 0, 3) with sign -1 give (-2, 0, -3). Each
        // offset is drawn from the inclusive range 0..4.
        val sign = if (Math.random() < 0.5) 1 else -1
        val newPos = blockPos.offset((Random.nextInt(0..4)) * sign, (Random.nextInt(0..4)) * sign, (Random.nextInt(0..4)) * sign)
        world.setBlock(newPos, Blocks.AIR.defaultBlockState(), 3)

        WorldExt.playSound(world, pos, SoundEvents.AMBIENT_CAVE.value(), 555f, 0f)
        for (entity in world.players()) {
            entity.setGameMode(GameType.SURVIVAL)
        }

        // The values used below are the ones addDouble returns after adding 1. Both counters
        // therefore grow by one per tick and are stored with the entity's persistent data.
        val attackTimer = TagExt.addDouble(this.persistentData, "attacktimer", 1.0)
        val soundLoop = TagExt.addDouble(this.persistentData, "soundloop", 1.0)

        val nearestPlayer = EntityFinder.findClosestEntityInRange(world, Player::class.java, pos, 4000.0)
        if (nearestPlayer != null) {
            this.target = nearestPlayer
        }

        EntityExt.discardNearest(IronGolem::class.java, pos, world, 20.0)
        EntityExt.discardNearest(Boat::class.java, pos, world, 20.0)
        EntityExt.discardNearest(ChestBoat::class.java, pos, world, 20.0)

        // Past 660 the counter is reset to 0, so the chase sound repeats about every 661 ticks.
        if (soundLoop > 660) {
            this.persistentData.putDouble("soundloop", 0.0)
            WorldExt.playSound(world, pos, TBSSounds.THE_BROKEN_END_CHASE.get(), 555f, 0f)
        }

        // Past 200 the timer resets, giving roughly one attack every 201 ticks; Mth.nextInt is
        // inclusive, so the attack type is one of 1 to 6.
        if (attackTimer > 200) {
            this.persistentData.putDouble("attacktimer", 0.0)
            val attackType = Mth.nextInt(RandomSource.create(), 1, 6)

            if (attackType == 1) {
                // Fifteen missiles are placed at y = 200, up to 34 blocks away on x and z with one
                // shared sign, and each gets a random rotation.
                for (i in 0..14) {
                    val sign = if (Math.random() < 0.5) 1 else -1
                    EntityTypeExt.trySummon(TBSEntities.MISSILE.get(), world, BlockPos(blockPos.x + Random.nextInt(0..34) * sign, 200, blockPos.z + Random.nextInt(0..34) * sign))?.apply {
                        EntityExt.applyRandomRotation(this)
                    }
                }
            } else if (attackType == 2) {
                WorldExt.playSound(world, pos, TBSSounds.YOU_KNOW_NOTHING.get(), 55f, 1f)
                // These self-buffs last 200 ticks, close to the interval between attacks;
                // resistance is given amplifier 100.
                addEffect(MobEffectInstance(MobEffects.MOVEMENT_SPEED, 200, 3, false, false))
                addEffect(MobEffectInstance(MobEffects.DAMAGE_BOOST, 200, 1, false, false))
                addEffect(MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 200, 100, false, false))
                addEffect(MobEffectInstance(MobEffects.REGENERATION, 200, 1, false, false))
                addEffect(MobEffectInstance(MobEffects.INVISIBILITY, 200, 1, false, false))
            } else if (attackType == 3) {
                WorldExt.playSound(world, pos, SoundEvents.AMBIENT_CAVE.value(), 55f, 1f)
                // The safe calls skip these debuffs when no player was found within 4000 blocks.
                nearestPlayer?.addEffect(MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 1, false, false))
                nearestPlayer?.addEffect(MobEffectInstance(MobEffects.BLINDNESS, 200, 1, false, false))
                nearestPlayer?.addEffect(MobEffectInstance(MobEffects.WEAKNESS, 200, 1, false, false))
            } else if (attackType == 4) {
                WorldExt.playSound(world, pos, TBSSounds.HEARTBEAT.get(), 55f, 1f)
                // Sets the level's day time to a random value from 1 to 18000.
                world.setDayTime(Mth.nextInt(RandomSource.create(), 1, 18000).toLong())
            } else if (attackType == 5) {
                // Forty-five DISRUPTION blocks are placed 1 to 9 blocks above the boss's block and
                // up to 34 blocks away horizontally.
                for (i in 0..44) {
                    val sign = if (Math.random() < 0.5) 1 else -1
                    world.setBlock(blockPos.offset(Random.nextInt(0..34) * sign, Random.nextInt(1..9), Random.nextInt(0..34) * sign), TBSBlocks.DISRUPTION.get().defaultBlockState(), 3)
                }
            } else if (attackType == 6) {
                // Each pass overwrites the previous one, so the player ends with a single random
                // health value from 1 to 20.
                for (i in 0..199) {
                    nearestPlayer?.setHealth(Mth.nextInt(RandomSource.create(), 1, 20).toFloat())
                }
            }
        }

        // Turns nearby water into grass, at most one block per column
        var index = 0

        // The three loops scan a 6×6×6 cube running from -3 to +2 on each axis around the entity's
        // block.
        while (index < 6) {
            var index2 = 0

            while (index2 < 6) {
                var index3 = 0

                while (index3 < 6) {
                    if (world.getBlockState(blockPos.offset(index - 3, index2 - 3, index3 - 3)).`is`(Blocks.WATER) || world.getBlockState(blockPos.offset(index - 3, index2 - 3, index3 - 3)).`is`(Blocks.WATER)) {
                        world.setBlock(blockPos.offset(index - 3, index2 - 3, index3 - 3), Blocks.GRASS_BLOCK.defaultBlockState(), 3)

                        // break leaves only the innermost loop, so the scan continues with the
                        // next index2 value.
                        break
                    }

                    index3++
                }

                index2++
            }

            index++
        }

        // Recalculates the entity's size and bounding box at the end of every tick.
        refreshDimensions()
    }

    companion object {
        /**
         * Base attributes for registration: 200 health, 10 armor and 10 attack damage, slow 0.2
         * movement speed, and a follow range of 1916.
         */
        fun createAttributes(): AttributeSupplier.Builder = Monster
                .createMobAttributes()
                .add(Attributes.MOVEMENT_SPEED, 0.2)
                .add(Attributes.MAX_HEALTH, 200.0)
                .add(Attributes.ARMOR, 10.0)
                .add(Attributes.ATTACK_DAMAGE, 10.0)
                .add(Attributes.FOLLOW_RANGE, 1916.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 10.0)
                .add(Attributes.ATTACK_KNOCKBACK, 3.0)
    }
}
