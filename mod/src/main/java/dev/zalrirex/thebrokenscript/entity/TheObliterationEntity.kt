package dev.zalrirex.thebrokenscript.entity

import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.api.util.BlockBreakHelper
import dev.zalrirex.thebrokenscript.registry.TBSParticleTypes
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level

/**
 * The obliteration: it drifts after the nearest player in a cloud of null particles and wipes out
 * every breakable block within 2 blocks of itself, from its feet up, each tick.
 */
class TheObliterationEntity(type: EntityType<TheObliterationEntity>, world: Level) : ImmuneMonster(type, world) {
    override fun registerGoals() {
        super.registerGoals()
        huntPlayers()
    }

    override fun baseTick() {
        super.baseTick()
        val world = level() as? ServerLevel ?: return
        faceNearestPlayer(4000.0)?.let { target = it }
        world.sendParticles(TBSParticleTypes.NULL_PARTICLE.get(), x, y + 1, z, 30, 1.0, 1.0, 1.0, 0.0)
        for (dx in -2..2) for (dy in 0..2) for (dz in -2..2)
            BlockBreakHelper.tryBreakCircuit(world, blockPosition().offset(dx, dy, dz))
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder = Monster.createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.3)
            .add(Attributes.MAX_HEALTH, 1000.0)
            .add(Attributes.ATTACK_DAMAGE, 1000.0)
            .add(Attributes.FOLLOW_RANGE, 4000.0)
    }
}
