/*
 * Spawns a lightning bolt on the server level at a random horizontal offset from the given
 * position, placed at the bottom center of the block it lands in.
 */
package dev.zalrirex.thebrokenscript.events.entities

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import net.minecraft.core.BlockPos
import net.minecraft.util.Mth
import net.minecraft.util.RandomSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class StrikeLightningEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        onServer {
            val toSpawn = EntityType.LIGHTNING_BOLT.create(it)!!
            // Each axis gets 1 to 10 inclusive, and one shared sign flips both, so x=3, z=7 lands
            // at (3,0,7) or (-3,0,-7); mixed-sign quadrants never occur.
            val offset = Vec3(
                Mth.nextInt(RandomSource.create(), 1, 10).toDouble(),
                0.0,
                Mth.nextInt(RandomSource.create(), 1, 10).toDouble()
            ).scale(if (Math.random() < 0.5) 1.0 else -1.0)
            toSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(pos.add(offset))))
            it.addFreshEntity(toSpawn)
        }
    }
}
