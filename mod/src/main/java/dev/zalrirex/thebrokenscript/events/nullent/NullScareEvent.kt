/*
 * Spawns a null scare entity near a given position. Inside the onServer block it picks a random
 * offset of up to five blocks per axis, summons the entity there through trySummon, and then gives
 * it a random rotation.
 */
package dev.zalrirex.thebrokenscript.events.nullent

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.api.ext.EntityExt.applyRandomRotation
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt.trySummon
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import net.minecraft.util.Mth
import net.minecraft.util.RandomSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class NullScareEvent : BaseEvent(1){
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        // One sign is shared by x and z, so both horizontal offsets point the same way, while the
        // vertical offset is never negative.
        onServer{serverLevel ->
            val sign: Double = if (Math.random() < 0.5) 1.0 else -1.0
            // Each axis draws 0 to 5 inclusive from a fresh RandomSource. With sign = -1 and draws
            // 3, 2, 4, the offset is (-3, 2, -4).
            val modifier: Vec3 = Vec3(
                sign * Mth.nextInt(RandomSource.create(), 0, 5),
                Mth.nextInt(RandomSource.create(), 0, 5).toDouble(),
                sign * Mth.nextInt(RandomSource.create(), 0, 5)
            )

            val nullEnt = TBSEntities.NULL_SCARE.get().trySummon(serverLevel, pos.add(modifier))

            nullEnt.applyRandomRotation()
        }
    }
}
