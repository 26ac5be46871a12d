package dev.zalrirex.thebrokenscript.entity

import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.playSound
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level

/**
 * A still figure on the surface that stares at the nearest player from afar. It is gone when a
 * player comes within 30 blocks, and at daybreak.
 */
class HetzerEntity(type: EntityType<HetzerEntity>, world: Level) : ImmuneMonster(type, world) {
    override fun baseTick() {
        super.baseTick()
        val world = level() as? ServerLevel ?: return
        if (vanishesNear(400.0, 30.0)) world.playSound(position(), SoundEvents.AMBIENT_CAVE.value(), 555f, 0f)
        else if (world.isDay) discard()
    }

    companion object {
        /**
         * Speed 0: it never moves.
         */
        fun createAttributes(): AttributeSupplier.Builder = Monster.createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.0)
            .add(Attributes.MAX_HEALTH, 510.0)
            .add(Attributes.FOLLOW_RANGE, 616.0)
    }
}
