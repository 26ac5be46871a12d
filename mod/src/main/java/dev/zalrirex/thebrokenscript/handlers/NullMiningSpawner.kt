/*
 * Now and then summons a NullMining entity ten blocks east and five south of a player who stands
 * below y 40, with occluding blocks under the feet and two above them. It then gives the entity a
 * random rotation through EntityExt.applyRandomRotation.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.api.ext.EntityExt
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.tick.PlayerTickEvent

@EventBusSubscriber
object NullMiningSpawner {
    @SubscribeEvent
    fun onPlayerTick(event: PlayerTickEvent.Post) {
        val world = event.entity.level()
        val pos = event.entity.position()
        val blockPos = BlockPos.containing(pos)
        // The checks run on both sides. The feet must be below 40, and both the block two above
        // the feet and the block below must occlude, as in a tunnel. The roll passes only 3 times
        // in 100,000 ticks, which at 20 ticks a second is about 2.2 spawns per hour spent in such
        // a spot.
        if (pos.y >= 40.0
            || !world.getBlockState(blockPos.offset(0, 2, 0)).canOcclude()
            || !world.getBlockState(blockPos.offset(0, -1, 0)).canOcclude()
            || Math.random() >= 0.00003
        ) return
        // Summoning needs a ServerLevel, so a passing roll has no effect on the client.
        if (world !is ServerLevel) return
        // The entity returned by trySummon goes straight to applyRandomRotation.
        EntityExt.applyRandomRotation(
            EntityTypeExt.trySummon(
                TBSEntities.NULL_MINING.get(),
                world,
                blockPos.offset(10, 0, 5)
            )
        )
    }
}
