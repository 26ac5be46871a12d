/*
 * Sets off a TNT-style explosion of power 4 with no source entity, 50 to 60 blocks away on each
 * horizontal axis from the given position, unless the config turns it off.
 */
package dev.zalrirex.thebrokenscript.events.misc

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.config.TBSConfigs
import net.minecraft.util.Mth
import net.minecraft.util.RandomSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class ExplodeBaseEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        // A null COMMON config also returns here, so the explosion needs a loaded config whose
        // flag is false.
        if (TBSConfigs.COMMON?.disableBaseExplosion != false)
            return
        onServer {
            // One sign covers both axes, positive 70% of the time: 52 and 58 give (52,0,58) or
            // (-52,0,-58).
            val offset = Vec3(
                Mth.nextInt(RandomSource.create(), 50, 60).toDouble(),
                0.0,
                Mth.nextInt(RandomSource.create(), 50, 60).toDouble()
            ).scale(if (Math.random() < 0.7) 1.0 else -1.0)
            val explosionPos = pos.add(offset)

            it.explode(null, explosionPos.x, explosionPos.y, explosionPos.z, 4.0f, Level.ExplosionInteraction.TNT)
        }
    }
}
