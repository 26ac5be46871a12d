/*
 * Queues four blocks that each deal 1.0 generic damage to the entity and turn its eyes toward a
 * point: the position, then 20 above, 20 along x, 20 along z.
 */
package dev.zalrirex.thebrokenscript.events.misc

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class LookAndDamageEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        queue(1) {
            // The return value of hurt is ignored, so the lookAt turn happens even when the damage
            // does not land.
            entity.hurt(level.damageSources().generic(), 1.0f)
            entity.lookAt(EntityAnchorArgument.Anchor.EYES, pos)
        }
        queue(5) {
            entity.hurt(level.damageSources().generic(), 1.0f)
            entity.lookAt(EntityAnchorArgument.Anchor.EYES, pos.add(0.0, 20.0, 0.0))
        }
        queue(5) {
            entity.hurt(level.damageSources().generic(), 1.0f)
            entity.lookAt(EntityAnchorArgument.Anchor.EYES, pos.add(20.0, 0.0, 0.0))
        }
        queue(5) {
            entity.hurt(level.damageSources().generic(), 1.0f)
            entity.lookAt(EntityAnchorArgument.Anchor.EYES, pos.add(0.0, 0.0, 20.0))
        }
    }
}
