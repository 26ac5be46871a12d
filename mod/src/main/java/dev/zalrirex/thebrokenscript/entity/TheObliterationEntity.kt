/*
 * Combines the goals from huntPlayers with a server tick that retargets and emits particles. The
 * 4000-block face search matches its FOLLOW_RANGE attribute.
 */
package dev.zalrirex.thebrokenscript.entity

import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.registry.TBSParticleTypes
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level

/**
 * The obliteration: it drifts after the nearest player in a cloud of null particles.
 */
class TheObliterationEntity(type: EntityType<TheObliterationEntity>, world: Level) : ImmuneMonster(type, world) {
    override fun registerGoals() {
        super.registerGoals()
        huntPlayers()
    }

    override fun baseTick() {
        super.baseTick()
        val world = level() as? ServerLevel ?: return
        // With no player within range the previous target is kept, not cleared.
        faceNearestPlayer(4000.0)?.let { target = it }
        // Runs every server tick whether or not a player was found: 30 particles spread one block
        // on each axis around its middle.
        world.sendParticles(TBSParticleTypes.NULL_PARTICLE.get(), x, y + 1, z, 30, 1.0, 1.0, 1.0, 0.0)
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder = Monster.createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.3)
            .add(Attributes.MAX_HEALTH, 1000.0)
            .add(Attributes.ATTACK_DAMAGE, 1000.0)
            .add(Attributes.FOLLOW_RANGE, 4000.0)
    }
}
