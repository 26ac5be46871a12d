/*
 * Open so the maze chaser reuses it whole. Spawning calls startChase with the white noise sound,
 * registerGoals calls huntPlayers, and each server tick first damages everything nearby, then
 * retargets the nearest player within 510 blocks.
 */
package dev.zalrirex.thebrokenscript.entity.niw

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

/**
 * What Nothing-is-watching turns into once seen: the same deadly 5-block aura, now hunting the
 * nearest player, and gone after 800 ticks.
 */
open class NothingiswatchingchaseEntity(type: EntityType<out NothingiswatchingchaseEntity>, world: Level) : ImmuneMonster(type, world), FinalizedSpawn {
    override fun registerGoals() {
        super.registerGoals()
        huntPlayers()
    }

    /**
     * Returning null hands no spawn group data on.
     */
    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        startChase(world, TBSSounds.WHITE_NOISE.get(), 0f)
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val world = level() as? ServerLevel ?: return
        // As Nothing-is-watching: everything else within 5 blocks takes 15 a tick.
        for (entity in EntityFinder.findSortedEntitiesInRange(world, Entity::class.java, position(), 5.0))
            // Every entity but itself counts, including players, items and other monsters; at 15
            // per server tick that is 300 per second under the out-of-world damage source.
            if (entity != this) entity.hurt(world.damageSources().fellOutOfWorld(), 15f)
        // Runs after the damage and keeps the old target when no player is in range.
        faceNearestPlayer(510.0)?.let { target = it }
    }

    companion object {
        /**
         * Speed 0.4 is above the 0.3 used by the curved and obliteration hunters.
         */
        fun createAttributes(): AttributeSupplier.Builder = Monster.createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.4)
            .add(Attributes.MAX_HEALTH, 510.0)
            .add(Attributes.ATTACK_DAMAGE, 13.0)
            .add(Attributes.FOLLOW_RANGE, 916.0)
    }
}
