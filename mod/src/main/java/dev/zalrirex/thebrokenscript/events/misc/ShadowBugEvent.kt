/*
 * Fills a box above and around the given position with the default SHADOW_BUG block state,
 * replacing whatever blocks were there.
 */
package dev.zalrirex.thebrokenscript.events.misc

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.registry.TBSBlocks
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class ShadowBugEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        // Ten layers from 0 to 9 up, by 19 by 19 horizontally, giving 10 × 19 × 19 = 3610 block
        // writes.
        for (yi in 0..9) {
            for (xi in -9..9) {
                for (zi in -9..9) {
                    val offset = Vec3(xi.toDouble(), yi.toDouble(), zi.toDouble())
                    // Flag 3 both updates neighbors and sends the change to clients.
                    level.setBlock(BlockPos.containing(pos.add(offset)), TBSBlocks.SHADOW_BUG.get().defaultBlockState(), 3)
                }
            }
        }
    }
}
