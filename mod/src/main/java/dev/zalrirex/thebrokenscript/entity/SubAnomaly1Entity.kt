/*
 * A hostile monster that chases players into melee, ignores many kinds of damage, and on every
 * base tick hurts nearby entities, shows particles and turns water around it into cobblestone. A
 * synced integer timer is declared in defineSynchedData, saved and restored under the
 * "Datadespawntimer" tag, and raised by one each base tick; once it passes 12000, the server
 * discards the entity. onFinalizeSpawn cancels spawns at positions where canSeeSkyFromBelowWater
 * is false. createAttributes supplies the base stats for the entity type's attribute registration.
 */
package dev.zalrirex.thebrokenscript.entity

import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.registry.TBSParticleTypes

import net.minecraft.core.BlockPos
import net.minecraft.core.registries.Registries
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.syncher.EntityDataAccessor
import net.minecraft.network.syncher.EntityDataSerializers
import net.minecraft.network.syncher.SynchedEntityData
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
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.ThrownPotion
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.AABB
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class SubAnomaly1Entity(type: EntityType<SubAnomaly1Entity>, world: Level) : Monster(type, world), FinalizedSpawn {
    init {
        xpReward = 0
        setNoAi(false)
        // Step height is measured in blocks, so the mob walks straight up ledges as tall as 10.6
        // blocks without jumping.
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 10.6
        // Together with removeWhenFarAway returning false, this stops normal despawning, so the
        // timer in baseTick is the only removal path shown here.
        setPersistenceRequired()
    }
    
    override fun defineSynchedData(builder: SynchedEntityData.Builder) {
        super.defineSynchedData(builder)
        // The timer starts at 0; it must be defined here because baseTick and the save methods
        // read it through entityData.
        builder.define(DATA_despawntimer, 0)
    }

    override fun registerGoals() {
        super.registerGoals()
        // The false arguments mean players are chosen as targets without needing line of sight or
        // a reachable path.
        this.targetSelector.addGoal(1, NearestAttackableTargetGoal(this, Player::class.java, false, false))
        this.goalSelector.addGoal(2, MeleeAttackGoal(this, 1.2, false))
        this.goalSelector.addGoal(3, RandomStrollGoal(this, 1.0))
        this.targetSelector.addGoal(4, HurtByTargetGoal(this))
        this.goalSelector.addGoal(5, RandomLookAroundGoal(this))
        this.goalSelector.addGoal(6, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean {
        return false
    }

    fun getMyRidingOffset(): Double {
        return -0.35
    }

    /**
     * Each listed source returns false, so no damage is taken and no hurt logic runs. Any direct
     * hit from a player is blocked this way, including plain melee. Only sources that match none
     * of these checks reach super.hurt.
     */
    override fun hurt(
        damagesource: DamageSource,
        amount: Float
    ): Boolean {
        if (damagesource.`is`(DamageTypes.IN_FIRE)) {
            return false
        }
        if (damagesource.getDirectEntity() is AbstractArrow) {
            return false
        }
        if (damagesource.getDirectEntity() is Player) {
            return false
        }
        if (damagesource.getDirectEntity() is ThrownPotion) {
            return false
        }
        if (damagesource.`is`(DamageTypes.FALL)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.CACTUS)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.DROWN)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.LIGHTNING_BOLT)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.EXPLOSION)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.PLAYER_EXPLOSION)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.TRIDENT)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.FALLING_ANVIL)) {
            return false
        }
        if (damagesource.getDirectEntity() is AreaEffectCloud) {
            return false
        }
        if (damagesource.`is`(DamageTypes.DRAGON_BREATH)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.WITHER)) {
            return false
        }
        if (damagesource.`is`(DamageTypes.WITHER_SKULL)) {
            return false
        }
        return super.hurt(damagesource, amount)
    }

    fun ignoreExplosion(): Boolean {
        return true
    }

    override fun fireImmune(): Boolean {
        return true
    }

    override fun addAdditionalSaveData(compound: CompoundTag) {
        super.addAdditionalSaveData(compound)
        // The timer is persisted, so a reloaded entity keeps counting toward removal instead of
        // restarting at 0.
        compound.putInt("Datadespawntimer", this.entityData.get(DATA_despawntimer))
    }
    
    override fun readAdditionalSaveData(compound: CompoundTag) {
        super.readAdditionalSaveData(compound)
        // The tag is read only if it is present, so data without it leaves the timer at its
        // default of 0.
        if (compound.contains("Datadespawntimer")) entityData[DATA_despawntimer] = compound.getInt("Datadespawntimer")
    }

    override fun baseTick() {
        super.baseTick()
        // This runs on both client and server, and the value written on the server is synced to
        // clients.
        entityData[DATA_despawntimer] = entityData.get(DATA_despawntimer) + 1

        // At 20 ticks per second, 12000 ticks is ten minutes of existence before the entity is
        // discarded.
        if (entityData.get(DATA_despawntimer) > 12000) {
            if (!level().isClientSide()) this.discard()
        }
        // Sends 2 particles at the entity's position, spread up to 3 blocks on each axis, with
        // speed 0.
        if (this.level() is ServerLevel) {
            (this.level() as ServerLevel).sendParticles(
                TBSParticleTypes.NULL_PARTICLE.get(),
                this.x,
                this.y,
                this.z,
                2,
                3.0,
                3.0,
                3.0,
                0.0
            )
        }
        run {
            val center = position()
            // The zero-size box inflated by 5 becomes a 10×10×10 cube centred on the entity, and
            // the hits are then sorted nearest first.
            val nearbyEntities = level().getEntitiesOfClass(
                Entity::class.java,
                AABB(center, center).inflate(5.0)
            ) { e: Entity -> true }
                .sortedBy { entity: Entity -> entity.distanceToSqr(center) }
            for (entity in nearbyEntities) {
                // Every entity in the cube except other instances of this class takes 2 generic
                // damage on each tick, so damage builds up quickly.
                if (entity !is SubAnomaly1Entity) {
                    entity.hurt(DamageSource(level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.GENERIC)), 2f)
                }
            }
        }
        // turn nearby water into cobblestone
        var xi: Double = -2.0
        // The offsets run -2, -1, 0, 1, 2 on each axis, giving a 5×5×5 cube of 125 positions
        // around the entity.
        while (xi <= 2) {
            var yi: Double = -2.0
            while (yi <= 2) {
                var zi: Double = -2.0
                while (zi <= 2) {
                    // Only blocks whose block is exactly WATER are replaced.
                    if (level().getBlockState(BlockPos.containing(this.x + xi, this.y + yi, this.z + zi)).block === Blocks.WATER) {
                        // Flag 3 updates neighbouring blocks and sends the change to clients.
                        level().setBlock(
                            BlockPos.containing(this.x + xi, this.y + yi, this.z + zi),
                            Blocks.COBBLESTONE.defaultBlockState(),
                            3
                        )
                    }
                    zi++
                }
                yi++
            }
            xi++
        }
    }

    override fun isPushable(): Boolean {
        return false
    }

    /**
     * The empty body means collisions never push other entities.
     */
    override fun doPush(entityIn: Entity?) {
    }

    /**
     * With this empty and isPushable false, the mob neither shoves others nor is shoved by them.
     */
    override fun pushEntities() {
    }

    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent
    ): SpawnGroupData? {
        // The check runs only off the client, so spawns in places where the sky cannot be seen
        // from below water get cancelled.
        if (!world.canSeeSkyFromBelowWater(BlockPos.containing(this.x, this.y, this.z)) && !level().isClientSide()) {
            event.setSpawnCancelled(true)
        }
        // Returning null passes no group data on to other members of the spawn group.
        return null
    }

    companion object {
        val DATA_despawntimer: EntityDataAccessor<Int> =
            SynchedEntityData.defineId(SubAnomaly1Entity::class.java, EntityDataSerializers.INT)

        fun createAttributes(): AttributeSupplier.Builder {
            var builder = createMobAttributes()
            builder = builder.add(Attributes.MOVEMENT_SPEED, 0.1)
            // A maximum health of 910 paired with a low speed of 0.1 and 1 attack damage makes it
            // slow and hard to kill, with a weak direct hit.
            builder = builder.add(Attributes.MAX_HEALTH, 910.0)
            builder = builder.add(Attributes.ARMOR, 0.0)
            builder = builder.add(Attributes.ATTACK_DAMAGE, 1.0)
            // A follow range of 916 blocks lets target selection find players almost anywhere
            // within loaded range.
            builder = builder.add(Attributes.FOLLOW_RANGE, 916.0)
            return builder
        }
    }
}
