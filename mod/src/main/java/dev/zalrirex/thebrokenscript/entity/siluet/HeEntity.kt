/*
 * A persistent hostile mob that arrives with lightning and rain, turns each tick to face the
 * nearest player within 1000 blocks, and removes itself once that player comes within 20 blocks.
 * On that approach it either calls down lightning on the player and spawns a SILUET_CHASE mob, or
 * plays a sound and sends the player an overlay packet, with even odds. It also disappears in a
 * burst of particles whenever the world is in daytime. Most damage sources, including direct
 * player hits, are ignored by its hurt override.
 */
package dev.zalrirex.thebrokenscript.entity.siluet

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.UwuableMonster
import dev.zalrirex.thebrokenscript.api.ext.EntityExt.isWithin
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.playSound
import dev.zalrirex.thebrokenscript.network.ShowOverlayPacket
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.registry.TBSParticleTypes
import dev.zalrirex.thebrokenscript.registry.TBSSounds

import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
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
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent
import net.neoforged.neoforge.network.PacketDistributor
import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation

class HeEntity(type: EntityType<HeEntity>, world: Level) : UwuableMonster(type, world), FinalizedSpawn {
	init {
		xpReward = 0
		setNoAi(false)
		// A step height above 1.0 lets it walk up full blocks without jumping.
		getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 1.1
		// Together with removeWhenFarAway returning false, this keeps it from despawning by
		// distance.
		setPersistenceRequired()
	}

	override fun registerGoals() {
		super.registerGoals()
		// The two flags turn off line-of-sight and reachability checks, so a player can be chosen
		// as a target through walls.
		this.targetSelector.addGoal(1, NearestAttackableTargetGoal(this, Player::class.java, false, false))
		this.targetSelector.addGoal(2, NearestAttackableTargetGoal(this, Player::class.java, false, false))
		this.goalSelector.addGoal(3, MeleeAttackGoal(this, 1.2, false))
		this.goalSelector.addGoal(4, RandomStrollGoal(this, 1.0))
		this.targetSelector.addGoal(5, HurtByTargetGoal(this))
		this.goalSelector.addGoal(6, RandomLookAroundGoal(this))
		this.goalSelector.addGoal(7, FloatGoal(this))
	}

	override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean {
		return false
	}

	/**
	 * Each listed source returns false before the superclass sees it. For example, a sword swing
	 * has the player as direct entity and deals nothing, so only unlisted damage types reach
	 * super.hurt.
	 */
	override fun hurt(source: DamageSource, amount: Float): Boolean {
		if (source.`is`(DamageTypes.IN_FIRE)) {
			return false
		}
		if (source.directEntity is AbstractArrow) {
			return false
		}
		if (source.directEntity is Player) {
			return false
		}
		if (source.directEntity is ThrownPotion || source.directEntity is AreaEffectCloud) {
			return false
		}
		if (source.`is`(DamageTypes.FALL)) {
			return false
		}
		if (source.`is`(DamageTypes.CACTUS)) {
			return false
		}
		if (source.`is`(DamageTypes.DROWN)) {
			return false
		}
		if (source.`is`(DamageTypes.LIGHTNING_BOLT)) {
			return false
		}
		if (source.`is`(DamageTypes.EXPLOSION)) {
			return false
		}
		if (source.`is`(DamageTypes.TRIDENT)) {
			return false
		}
		if (source.`is`(DamageTypes.FALLING_ANVIL)) {
			return false
		}
		if (source.`is`(DamageTypes.DRAGON_BREATH)) {
			return false
		}
		if (source.`is`(DamageTypes.WITHER)) {
			return false
		}
		if (source.`is`(DamageTypes.WITHER_SKULL)) {
			return false
		}
		return super.hurt(source, amount)
	}

	// Arrives with a lightning strike and turns the weather to rain
	override fun onFinalizeSpawn(
		world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType,
		livingdata: SpawnGroupData?, event: FinalizeSpawnEvent,
	): SpawnGroupData? {
		// Volume 555 widens the range at which clients hear the sound far beyond the default.
		world.playSound(Vec3(x, y, z), TBSSounds.HIM_SPAWN.get(), 555f, 0f)
		if (world is ServerLevel) {
			val bolt = EntityType.LIGHTNING_BOLT.create(world)!!
			bolt.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(x, y, z)))
			// The arguments are clear time 0, a sampled rain duration, raining on and thundering
			// off, so it starts raining without a thunderstorm.
			world.setWeatherParameters(0, ServerLevel.RAIN_DURATION.sample(world.random),
				true, false)
			world.addFreshEntity(bolt)
		}
		return null
	}

	override fun baseTick() {
		super.baseTick()
		val level = this.level()
		// Returns null when no player is within 1000 blocks, in which case only the daytime check
		// below applies.
		val player = EntityFinder.findClosestEntityInRange(level, Player::class.java, Vec3(x, y, z), 1000.0)
		if (player != null) {
			this.lookAt(EntityAnchorArgument.Anchor.EYES, player.position())
			if (player.isWithin(Vec3(x, y, z), 20.0)) {
				if (level is ServerLevel)
					// discard only marks the entity removed, so the rest of this tick still runs
					// and the player is still turned and affected below.
					this.discard()
				// Turns the player's view to a point one block above this mob's feet.
				player.lookAt(EntityAnchorArgument.Anchor.EYES,
					Vec3(this.x, this.y + 1.0, this.z))
				if ((Math.random() < 0.5)) {
					if (level is ServerLevel) {
						// Lightning is only summoned when the sky is visible from the player's
						// block position, so it is skipped indoors or underground.
						if (level.canSeeSkyFromBelowWater(BlockPos.containing(player.position()))) {
							val bolt = EntityType.LIGHTNING_BOLT.create(level)!!
							bolt.moveTo(player.position())
							level.addFreshEntity(bolt)
						}
						val siluet = TBSEntities.SILUET_CHASE.get().spawn(level,
							BlockPos.containing(x, y, z), MobSpawnType.MOB_SUMMONED)
						if (siluet != null)
							// Gives the spawned mob a random facing in the range 0 to 360 degrees.
							siluet.yRot = level.random.nextFloat() * 360f
					}
				} else {
					level.playSound(Vec3(x, y, z), TBSSounds.TEXT_MADNESS_1.get(), 555f, 1f)
					if (player is ServerPlayer)
						PacketDistributor.sendToPlayer(player,
							ShowOverlayPacket("textures/screens/cantyousee.png", 10))
				}
			}
		}
		// Sends 50 particles spread 3 blocks on each axis with zero speed at the point where the
		// mob was removed.
		if (level.isDay && level is ServerLevel) {
			this.discard()
			level.sendParticles(TBSParticleTypes.NULL_PARTICLE.get(), this.x,
				this.y, this.z, 50, 3.0, 3.0, 3.0, 0.0)
		}
		this.refreshDimensions()
	}


	override fun movementPredicate(event: AnimationState<*>): PlayState? {
		// The idle loop plays only while animProcedure is "empty", and animation stops otherwise.
		if (animProcedure == "empty") {
			return event.setAndContinue(RawAnimation.begin().thenLoop("idle"))
		}
		return PlayState.STOP
	}

	/**
	 * Replaces the default death handling: the body is removed after exactly 20 ticks, and the
	 * experience drop yields nothing because xpReward is 0.
	 */
	override fun tickDeath() {
		++this.deathTime
		if (this.deathTime == 20) {
			this.remove(Entity.RemovalReason.KILLED)
			this.dropExperience(this)
		}
	}

	companion object {
		fun createAttributes(): AttributeSupplier.Builder {
			var builder = Monster.createMobAttributes()
			builder = builder.add(Attributes.MOVEMENT_SPEED, 0.1)
			builder = builder.add(Attributes.MAX_HEALTH, 10.0)
			builder = builder.add(Attributes.ARMOR, 0.0)
			builder = builder.add(Attributes.ATTACK_DAMAGE, 13.0)
			// A follow range of 916 lets the target goals pick players far beyond the default
			// distance.
			builder = builder.add(Attributes.FOLLOW_RANGE, 916.0)
			return builder
		}
	}
}
