package dev.zalrirex.thebrokenscript.entity

import dev.zalrirex.thebrokenscript.api.entity.EntityFinder
import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.playSound
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level

/**
 * "Follow": it is always behind you. It keeps three blocks behind the nearest player's back and
 * is gone the moment that player turns to look at it.
 */
class NoTextureEntity(type: EntityType<NoTextureEntity>, world: Level) : ImmuneMonster(type, world) {
    override fun baseTick() {
        super.baseTick()
        val world = level() as? ServerLevel ?: return
        val player = EntityFinder.findClosestPlayerInRange(world, position(), 100.0) ?: return
        val view = player.getViewVector(1f)
        // Looked at: its direction from the player lies within about 25 degrees of the view.
        if (view.dot(position().subtract(player.position()).normalize()) > 0.9) {
            discard()
            world.playSound(position(), SoundEvents.AMBIENT_CAVE.value(), 555f, 0f)
            return
        }
        teleportTo(player.x - view.x * 3, player.y, player.z - view.z * 3)
        lookAt(EntityAnchorArgument.Anchor.EYES, player.eyePosition)
    }

    companion object {
        fun createAttributes(): AttributeSupplier.Builder = Monster.createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.0)
            .add(Attributes.MAX_HEALTH, 10.0)
    }
}
