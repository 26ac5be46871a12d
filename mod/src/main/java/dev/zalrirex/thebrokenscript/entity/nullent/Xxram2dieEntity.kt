/*
 * Declares an ImmuneMonster with only its own base stats; all behaviour comes from the base class.
 */
package dev.zalrirex.thebrokenscript.entity.nullent

import dev.zalrirex.thebrokenscript.api.entity.base.ImmuneMonster
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.level.Level

/**
 * xXram2dieXx, Null's other name, as an animated figure.
 */
class Xxram2dieEntity(type: EntityType<Xxram2dieEntity>, world: Level) : ImmuneMonster(type, world) {
    companion object {
        /**
         * Movement speed 0 keeps it from walking on its own. TBSEntities reads these stats when it
         * registers the type.
         */
        fun createAttributes(): AttributeSupplier.Builder = createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.0)
            .add(Attributes.MAX_HEALTH, 910.0)
            .add(Attributes.ATTACK_DAMAGE, 313.0)
            .add(Attributes.FOLLOW_RANGE, 916.0)
    }
}
