package dev.zalrirex.thebrokenscript.entity.tbe

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.api.util.BlockBreakHelper
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.animal.IronGolem
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.vehicle.Boat
import net.minecraft.world.level.GameType
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

/**
 * The chase the stalkers end in: it comes with its chase music, hunts the nearest player, keeps
 * them in survival, wrecks golems and boats near it and breaks its way through walls, and is gone
 * after 800 ticks.
 */
class TheBrokenEndEntity(type: EntityType<TheBrokenEndEntity>, world: Level) : ImmuneMonster(type, world), FinalizedSpawn {
    override fun registerGoals() {
        super.registerGoals()
        huntPlayers()
    }

    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        startChase(world, TBSSounds.THE_BROKEN_END_CHASE.get(), 1f)
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val world = level() as? ServerLevel ?: return
        faceNearestPlayer(800.0)?.let {
            target = it
            it.setGameMode(GameType.SURVIVAL)
        }
        // As the stalkers do: the closest golem and boat within 20 blocks take 30 a tick.
        for (cls in listOf(IronGolem::class.java, Boat::class.java))
            EntityFinder.findClosestEntityInRange(world, cls, position(), 20.0)?.hurt(world.damageSources().playerAttack(null), 30f)
        // A two-high opening on all four sides.
        val pos = blockPosition()
        for (side in listOf(pos.east(), pos.west(), pos.north(), pos.south())) for (up in 0..1)
            BlockBreakHelper.tryBreakBlock(world, side.above(up))
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder = Monster.createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.4)
            .add(Attributes.MAX_HEALTH, 810.0)
            .add(Attributes.ATTACK_DAMAGE, 13.0)
            .add(Attributes.FOLLOW_RANGE, 916.0)
    }
}
