/*
 * Sends five EYES particles from the server level centered on the given position, with a spread of
 * 3.0 on each axis and zero speed.
 */
package dev.zalrirex.thebrokenscript.events.misc

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.registry.TBSParticleTypes
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class EyesEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        onServer {
            it.sendParticles(TBSParticleTypes.EYES.get(), pos.x, pos.y, pos.z, 5, 3.0, 3.0, 3.0, 0.0)
        }
    }
}
