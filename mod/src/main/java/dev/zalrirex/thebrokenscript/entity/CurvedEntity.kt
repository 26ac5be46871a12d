/*
 * Wires a short-lived hunter: registerGoals calls huntPlayers, the spawn hook plays the spawn
 * sound once, and every server tick takes the nearest player within 1000 blocks as both facing and
 * attack target. The distance check runs after the target is set, and removal happens on the first
 * tick that player is within reach.
 */
package dev.zalrirex.thebrokenscript.entity

import dev.zalrirex.thebrokenscript.api.entity.FinalizedSpawn
import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.api.ext.EntityExt.isWithin
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.playSound
import dev.zalrirex.thebrokenscript.registry.TBSParticleTypes
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.DifficultyInstance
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
 * The warped Steve a circuit stalker sometimes turns into: it announces itself, hunts the nearest
 * player and, once it reaches them, bursts into its own particles.
 */
class CurvedEntity(type: EntityType<CurvedEntity>, world: Level) : ImmuneMonster(type, world), FinalizedSpawn {
    override fun registerGoals() {
        super.registerGoals()
        huntPlayers()
    }

    override fun onFinalizeSpawn(world: ServerLevelAccessor, difficulty: DifficultyInstance, reason: MobSpawnType, livingdata: SpawnGroupData?, event: FinalizeSpawnEvent): SpawnGroupData? {
        // Volume 555 and pitch 0; returning null passes no spawn group data on.
        world.playSound(position(), TBSSounds.CURVED_SPAWN.get(), 555f, 0f)
        return null
    }

    override fun baseTick() {
        super.baseTick()
        val world = level() as? ServerLevel ?: return
        // On the client, or with no player in range, it keeps its previous target and does nothing
        // else.
        val player = faceNearestPlayer(1000.0) ?: return
        target = player
        // Within 2 blocks of its prey it is gone.
        if (player.isWithin(position(), 2.0)) {
            // Its coordinates stay readable after discard, so the 50 particles burst where it
            // stood, spread 0.5 blocks sideways and 1 block vertically around its middle.
            discard()
            world.sendParticles(TBSParticleTypes.PARTICLE_OF_CURVED.get(), x, y + 1, z, 50, 0.5, 1.0, 0.5, 0.0)
        }
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder = Monster.createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.3)
            .add(Attributes.MAX_HEALTH, 10.0)
            .add(Attributes.ATTACK_DAMAGE, 13.0)
            .add(Attributes.FOLLOW_RANGE, 916.0)
    }
}
