package dev.zalrirex.thebrokenscript.entity.maze

import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.registry.TBSParticleTypes
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level

/**
 * A shaking shadow of the maze: it stands still and watches the nearest player, and fades into
 * null particles when one comes within 5 blocks.
 */
class MazeShadowsEntity(type: EntityType<MazeShadowsEntity>, world: Level) : ImmuneMonster(type, world) {
    override fun baseTick() {
        super.baseTick()
        val world = level() as? ServerLevel ?: return
        if (vanishesNear(100.0, 5.0)) world.sendParticles(TBSParticleTypes.NULL_PARTICLE.get(), x, y + 1, z, 20, 0.3, 1.0, 0.3, 0.0)
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder = Monster.createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.0)
            .add(Attributes.MAX_HEALTH, 510.0)
    }
}
