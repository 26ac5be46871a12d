/*
 * Defines a hostile, iron-equipped mob that takes no health damage and tunnels toward players.
 * Each server tick, baseTick targets the nearest player within 3000 and breaks the block it looks
 * at and the block below that, dropping their items. It then either digs down one block when it is
 * above the nearest player or, rarely, pillars up one block when it is below. onFinalizeSpawn
 * plays a cave sound and queues the entity's own removal, while persistence and the disabled
 * far-away despawn keep it in the world until then.
 */
package dev.zalrirex.thebrokenscript.entity.nullent

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import net.minecraft.core.BlockPos
import net.minecraft.core.Vec3i
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.EquipmentSlot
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
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.ClipContext
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent
import net.neoforged.neoforge.fluids.FluidType

/**
 * FinalizedSpawn supplies the onFinalizeSpawn override below, which receives the spawn event
 * alongside the usual spawn arguments.
 */
class NullMiningEntity(type: EntityType<NullMiningEntity>, world: Level) : Monster(type, world), FinalizedSpawn {

    init {
        // A step height of 0.6 lets it walk up slabs without jumping; full blocks still need a
        // jump or the pillaring in baseTick.
        this.getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        this.xpReward = 0
        this.isNoAi = false
        // Required persistence together with removeWhenFarAway returning false keeps it from
        // despawning naturally, so the queued discard in onFinalizeSpawn is what removes it.
        setPersistenceRequired()

        // Give the entity armor and a pickaxe
        setItemSlot(EquipmentSlot.MAINHAND, ItemStack(Items.IRON_PICKAXE))
        setItemSlot(EquipmentSlot.HEAD, ItemStack(Items.IRON_HELMET))
        setItemSlot(EquipmentSlot.CHEST, ItemStack(Items.IRON_CHESTPLATE))
        setItemSlot(EquipmentSlot.LEGS, ItemStack(Items.IRON_LEGGINGS))
        setItemSlot(EquipmentSlot.FEET, ItemStack(Items.IRON_BOOTS))
    }

    override fun registerGoals() {
        super.registerGoals()

        // Lower numbers win, so melee at 1.2x speed comes first; with the false flag it does not
        // keep chasing a target it cannot see. The target itself mostly comes from setTarget in
        // baseTick.
        this.goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        this.goalSelector.addGoal(2, RandomStrollGoal(this, 1.0))
        this.targetSelector.addGoal(3, HurtByTargetGoal(this))
        this.goalSelector.addGoal(4, RandomLookAroundGoal(this))
        this.goalSelector.addGoal(5, FloatGoal(this))
    }

    /**
     * super.hurt is never called, so no source lowers health here; the two kill-type sources only
     * report true as if the hit landed, and every other source reports false.
     */
    override fun hurt(source: DamageSource, amount: Float): Boolean {
        when {
            source.`is`(DamageTypes.GENERIC_KILL) -> return true
            source.`is`(DamageTypes.FELL_OUT_OF_WORLD) -> return true
        }
        return false
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    override fun isPushable(): Boolean = false

    override fun fireImmune(): Boolean = true

    override fun canDrownInFluidType(type: FluidType): Boolean = false

    override fun isPushedByFluid(type: FluidType): Boolean = false

    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        // Volume 555 and pitch 0 are passed straight through to WorldExt.playSound.
        WorldExt.playSound(world, Vec3(this.x, this.y, this.z), SoundEvents.AMBIENT_CAVE.value(), 555f, 0f)

        // The delay is 20 * 60 = 1200; when the queued work runs, the entity discards itself
        // whatever it is doing.
        TheBrokenScript.queueServerWork(20 * 60) {
            discard()
        }
        // Returning null passes no group data on to the spawn.
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val world = level()
        // Only the server mines and moves it; clients are sent the result.
        if (world.isClientSide) return
        // The entity retargets every tick to the nearest player within 3000; when no player is in
        // range, the previous target is kept.
        val closestPlayer = EntityFinder.findClosestEntityInRange(world, Player::class.java, Vec3(this.x, this.y, this.z), 3000.0)
        if (closestPlayer != null) setTarget(closestPlayer)

        // Casts a 1-block ray from the eyes along the view direction; it stops at block outlines
        // and ignores fluids. On a miss, blockPos is the block at the ray's end, so that cell is
        // still cleared below even if it is already air.
        val facingPos = world.clip(
            ClipContext(
                getEyePosition(1f),
                getEyePosition(1f).add(getViewVector(1f).scale(1.0)),
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.NONE,
                this
            )
        ).blockPos

        // Break the block the entity is facing
        val facingBlock = world.getBlockState(facingPos)
        // Drops are spawned here because destroyBlock below is called with drops turned off.
        Block.dropResources(facingBlock, world, facingPos, null)
        world.destroyBlock(facingPos, false)

        // Now we do the same to the block under the first one
        val facingPosAgain = world.clip(
            ClipContext(
                getEyePosition(1f),
                getEyePosition(1f).add(getViewVector(1f).scale(1.0)),
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.NONE,
                this
            )
        ).blockPos
        // The ray is cast again after the first block is gone, so it may land on a different block
        // than the first hit. The cell one below its position is then cleared, giving a two-high
        // opening ahead.
        val facingPosUnder = facingPosAgain.subtract(Vec3i(0, 1, 0))

        val facingBlockUnder = world.getBlockState(facingPosUnder)
        Block.dropResources(facingBlockUnder, world, facingPosUnder, null)
        world.destroyBlock(facingPosUnder, false)

        // Survival mechanics:
        // If the entity is above the closest player, break the block below, teleport down 1 block and slow it down briefly
        val y = this.y
        // Nearest player within 1000. If there is none, the comparison uses 0.0, so an entity
        // above y 0 with no player nearby keeps digging down.
        val closestPlayerY = EntityFinder.findClosestEntityInRange(world, Player::class.java, Vec3(this.x, this.y, this.z), 1000.0)
        // This branch runs on every tick the entity is above, so it sinks one block per tick.
        // Slowness of 21 ticks at amplifier 55 is renewed each time and all but stops its walking
        // while it sinks.
        if (y > (closestPlayerY?.y ?: 0.0)) {
            // Break block below
            val blockBelowX = this.x
            // BlockPos.containing floors the coordinates, so this is the block directly under the
            // feet. Setting air with flag 3 updates neighbours and syncs clients, and it gives no
            // drops.
            val blockBelowY = this.y - 1
            val blockBelowZ = this.z

            // Break blocks below
            world.setBlock(BlockPos.containing(blockBelowX, blockBelowY, blockBelowZ), Blocks.AIR.defaultBlockState(), 3)

            // Teleport down 1 block
            this.teleportTo(this.x, this.y - 1, this.z)

            // Slow it down briefly
            this.addEffect(MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 21, 55, false, false))
        }

        // If the entity is below the closest player, place a block under it, teleport up 1 block and slow it down briefly
        val y2 = this.y
        // The player is looked up again after a possible teleport down, so this comparison uses
        // the updated y.
        val closestPlayerY2 = EntityFinder.findClosestEntityInRange(world, Player::class.java, Vec3(this.x, this.y, this.z), 1000.0)
        if (y2 < (closestPlayerY2?.y ?: 0.0)) {
            // At 0.01 per tick, this fires about once every 100 ticks on average while the entity
            // is below the player.
            if (Math.random() < 0.01) { // Only place blocks occasionally, not every tick
                val blockBelowX = this.x
                val blockBelowY = this.y
                val blockBelowZ = this.z

                // Place blocks below
                world.setBlock(BlockPos.containing(blockBelowX, blockBelowY, blockBelowZ), Blocks.COBBLESTONE.defaultBlockState(), 3)
                // Cobblestone fills the feet cell and the cell above is cleared, so the teleport
                // up leaves the entity standing on the new block.
                world.setBlock(BlockPos.containing(blockBelowX, blockBelowY + 1, blockBelowZ), Blocks.AIR.defaultBlockState(), 3)

                // Teleport up 1 block
                this.teleportTo(this.x, this.y + 1, this.z)

                // Slow it down briefly
                this.addEffect(MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 21, 55, false, false))
            }
        }
    }

    companion object {
        /**
         * Follow range 916 lets its goals track targets far past the usual range. The armor
         * attribute is 0, so its armor comes from the iron set equipped in init.
         */
        fun createAttributes(): AttributeSupplier.Builder {
            var builder = Monster.createMobAttributes()
            builder = builder.add(Attributes.MOVEMENT_SPEED, 0.2)
            builder = builder.add(Attributes.MAX_HEALTH, 100.0)
            builder = builder.add(Attributes.ARMOR, 0.0)
            builder = builder.add(Attributes.ATTACK_DAMAGE, 3.0)
            builder = builder.add(Attributes.FOLLOW_RANGE, 916.0)
            return builder
        }
    }
}
