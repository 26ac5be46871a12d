/*
 * Defines a hostile mob that always shows the name TESTIFICATE above its head and is never
 * despawned by distance. When it spawns, it turns briefly invisible. It then either cancels its
 * own spawn when two or more FalseVillager or PigCircuit entities are within 500 blocks, or queues
 * its own later removal. Each server tick it finds the closest player: beyond 20 blocks it targets
 * that player and sets the nearest iron golem on them, and within 20 blocks it drops its target
 * and may turn into a CIRCUIT entity. Dying also leaves a CIRCUIT entity behind, and three synced
 * values are kept across save and load.
 */
package dev.zalrirex.thebrokenscript.entity

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.entity.circuit.PigCircuitEntity
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.network.syncher.EntityDataAccessor
import net.minecraft.network.syncher.EntityDataSerializers
import net.minecraft.network.syncher.SynchedEntityData
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.Mth
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.PanicGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.animal.IronGolem
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class FalseVillagerEntity(
    type: EntityType<FalseVillagerEntity>,
    world: Level
) : Monster(type, world), FinalizedSpawn {
    companion object {
        /**
         * Within this class these keys are used only by defineSynchedData and by the save and load
         * methods.
         */
        val LOOKED: EntityDataAccessor<Boolean> =
            SynchedEntityData.defineId(FalseVillagerEntity::class.java, EntityDataSerializers.BOOLEAN)
        val TIMER: EntityDataAccessor<Int> =
            SynchedEntityData.defineId(FalseVillagerEntity::class.java, EntityDataSerializers.INT)
        val IS_FOLLOWING: EntityDataAccessor<Boolean> =
            SynchedEntityData.defineId(FalseVillagerEntity::class.java, EntityDataSerializers.BOOLEAN)

        /**
         * Starts from the standard mob attributes and overrides five of them; a follow range of
         * 916 lets targeting reach players far outside the usual mob range.
         */
        fun createAttributes(): AttributeSupplier.Builder {
            var builder = Monster.createMobAttributes()
            builder = builder.add(Attributes.MOVEMENT_SPEED, 0.25) //скорость
            builder = builder.add(Attributes.MAX_HEALTH, 10.0) //макс здоровье
            builder = builder.add(Attributes.ARMOR, 0.0) //чтоб блочить урон
            builder = builder.add(Attributes.ATTACK_DAMAGE, 3.0)//урон
            builder = builder.add(Attributes.FOLLOW_RANGE, 916.0)
            return builder
        }
    }

    init {
        // A step height of 0.6 lets it walk up slab-height bumps without jumping; requiring
        // persistence and always showing the name apply to every instance from construction.
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        this.xpReward = 0
        this.isNoAi = false
        this.customName = Component.literal("TESTIFICATE")
        this.isCustomNameVisible = true
        this.setPersistenceRequired()
    }

    /**
     * Each key must be defined here with a default (false, 0, false) before any get or set on
     * entityData, or that access fails.
     */
    override fun defineSynchedData(builder: SynchedEntityData.Builder) {
        super.defineSynchedData(builder)
        builder.define(LOOKED, false)
        builder.define(TIMER, 0)
        builder.define(IS_FOLLOWING, false)
    }

    override fun registerGoals() {
        super.registerGoals()

        // Lower numbers win when goals conflict, so panic after being hurt outranks attacking; the
        // melee goal chases whatever target baseTick sets, at 1.2 times base speed.
        this.goalSelector.addGoal(1, PanicGoal(this, 1.2))
        this.goalSelector.addGoal(2, MeleeAttackGoal(this, 1.2, false))
        this.goalSelector.addGoal(3, RandomStrollGoal(this, 1.0))
        this.goalSelector.addGoal(4, RandomLookAroundGoal(this))
        this.goalSelector.addGoal(5, FloatGoal(this))
    }
    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean {
        return false
    }

    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent
    ): SpawnGroupData? {
        // Invisibility lasts 100 ticks at amplifier 1, with the ambient and visible-particle flags
        // both off so no particles reveal it.
        addEffect(MobEffectInstance(MobEffects.INVISIBILITY, 100, 1, false, false))

        // Caps the population: if the 500-block search returns two or more of either class, for
        // example one villager and one circuit, the spawn is cancelled; otherwise a discard is
        // queued with a delay of 18000, so the entity removes itself later even if never killed.
        if (EntityFinder.findEntitiesInRange(
                world,
                position(),
                500.0,
                FalseVillagerEntity::class.java,
                PigCircuitEntity::class.java
            )
                .size >= 2
        ) {
            event.isSpawnCancelled = true
        } else {
            TheBrokenScript.queueServerWork(18000) {
                discard()
            }
        }
        return null
    }

    /**
     * After normal death handling, places a CIRCUIT entity in the block containing the body with a
     * random yaw from 0 to 360; spawn needs a ServerLevel, so the client copy skips this, and a
     * null result from spawn just skips the rotation.
     */
    override fun die(source: DamageSource) {
        super.die(source)
        if (level() is ServerLevel) {
            TBSEntities.CIRCUIT.get().spawn(
                level() as ServerLevel,
                BlockPos.containing(x, y, z),
                MobSpawnType.MOB_SUMMONED
            )?.let { entityToSpawn ->
                entityToSpawn.yRot = level().random.nextFloat() * 360
            }
        }
    }

    /**
     * Stores the three synced values under fixed keys; readAdditionalSaveData uses the same keys
     * and sets only those present, so a tag lacking a key keeps the default.
     */
    override fun addAdditionalSaveData(compound: CompoundTag) {
        super.addAdditionalSaveData(compound)
        compound.putBoolean("Datalooked", this.entityData.get(LOOKED))
        compound.putInt("Datatimer", this.entityData.get(TIMER))
        compound.putBoolean("Dataisfollowing", this.entityData.get(IS_FOLLOWING)!!)
    }

    override fun readAdditionalSaveData(compound: CompoundTag) {
        super.readAdditionalSaveData(compound)
        if (compound.contains("Datalooked")) this.entityData.set(LOOKED, compound.getBoolean("Datalooked"))
        if (compound.contains("Datatimer")) this.entityData.set(TIMER, compound.getInt("Datatimer"))
        if (compound.contains("Dataisfollowing")) this.entityData.set(
            IS_FOLLOWING,
            compound.getBoolean("Dataisfollowing")
        )
    }

    /**
     * All logic below runs only on the server.
     */
    override fun baseTick() {
        super.baseTick()
        val world = level()
        if (world !is ServerLevel) return
        val player: Player? =
            EntityFinder.findClosestEntityInRange(world, Player::class.java, Vec3(x, y, z), 1000.0)
        // Compares squared distance with 20 squared (400) to avoid a square root; a player 15
        // blocks away gives 225 and takes the near branch.
        if (player != null && player.position().distanceToSqr(x, y, z) <= Mth.square(20.0)) {
            // About one tick in ten thousand while a player is near, it replaces itself with a
            // CIRCUIT entity at its own block; otherwise it clears its target, so it does not
            // attack players this close.
            if (Math.random() < 0.0001) {
                discard()
                TBSEntities.CIRCUIT.get().spawn(
                    world,
                    BlockPos.containing(x, y, z),
                    MobSpawnType.MOB_SUMMONED
                )?.let { entityToSpawn ->
                    entityToSpawn.yRot = level().random.nextFloat() * 360
                }
            } else setTarget(null)
        } else if (player != null) {
            // A player between 20 and 1000 blocks away becomes its target, and the closest iron
            // golem within 50 blocks of this entity is turned against the same player.
            setTarget(player)
            val golem: IronGolem? =
                EntityFinder.findClosestEntityInRange(world, IronGolem::class.java, Vec3(x, y, z), 50.0)
            if (golem != null) golem.setTarget(player)
        }
        // During the day it also has a one-in-ten-thousand chance per tick to vanish, whatever the
        // players are doing; over 10000 daytime ticks that adds up to roughly a 63 percent chance.
        if (world.isDay() && Math.random() < 0.0001) discard()
    }
}
