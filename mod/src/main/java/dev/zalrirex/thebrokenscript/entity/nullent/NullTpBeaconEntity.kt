/*
 * Defines a hostile mob that never despawns and uses its own spawn as a signal. When a spawn is
 * finalized in a server level, it looks for the closest NullWatchingEntity within 1000 blocks. It
 * moves that watcher to the spawn spot if the spot can see the sky and no player is within 100
 * blocks, then cancels its own spawn. If the beacon does exist, it fights with melee, strolls,
 * looks around and floats.
 */
package dev.zalrirex.thebrokenscript.entity.nullent

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.EntityType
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

class NullTpBeaconEntity(type: EntityType<NullTpBeaconEntity>, world: Level) : Monster(type, world), FinalizedSpawn {

    init {
        getAttribute(Attributes.STEP_HEIGHT)!!.baseValue = 0.6
        xpReward = 0
        isNoAi = false
        // Together with removeWhenFarAway returning false, this keeps the beacon from despawning
        // with distance or time.
        setPersistenceRequired()
    }

    override fun registerGoals() {
        super.registerGoals()

        goalSelector.addGoal(1, MeleeAttackGoal(this, 1.2, false))
        goalSelector.addGoal(2, RandomStrollGoal(this, 1.0))
        // This is the only target goal added, so the melee goal engages only an entity that has
        // hurt the beacon.
        targetSelector.addGoal(3, HurtByTargetGoal(this))
        goalSelector.addGoal(4, RandomLookAroundGoal(this))
        goalSelector.addGoal(5, FloatGoal(this))
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    fun getMyRidingOffset(): Double = -0.35

    // The beacon never spawns itself; it only pulls a nearby watcher to its position.
    override fun onFinalizeSpawn(
        world: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        reason: MobSpawnType,
        livingdata: SpawnGroupData?,
        event: FinalizeSpawnEvent
    ): SpawnGroupData? {
        // A non-server accessor returns before the spawn is cancelled, so in that case the beacon
        // does spawn.
        if (world !is ServerLevel) return null

        val watcher = EntityFinder.findClosestEntityInRange(world, NullWatchingEntity::class.java, Vec3(x, y, z), 1000.0)

        // All three checks must pass: a watcher was found, the block can see the sky, and no
        // player is within 100 blocks of the spot.
        if (watcher != null && world.canSeeSkyFromBelowWater(BlockPos.containing(x, y, z)) && !EntityFinder.hasEntitiesInRange(world, Player::class.java, Vec3(x, y, z), 100.0)
        ) {
            watcher.teleportTo(x, y, z)
        }
        // The spawn is cancelled whether or not the watcher was moved.
        event.isSpawnCancelled = true
        return null
    }
}
