/*
 * Plays a sound when a block is placed on top of a small shrine. The shrine is netherrack directly
 * below the placed block, mossy cobblestone below that, and a gold block on each of the
 * cobblestone's four horizontal sides. Each failed check returns early, and the placed block's own
 * type is never checked.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.world.level.block.Blocks
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.level.BlockEvent

@EventBusSubscriber
object HerobrineShrineChecker {
    @SubscribeEvent
    fun onBlockPlace(event: BlockEvent.EntityPlaceEvent) {
        val world = event.level
        val pos = event.pos

        if (!world.getBlockState(pos.below()).`is`(Blocks.NETHERRACK)) {
            return
        }
        if (!world.getBlockState(pos.offset(0, -2, 0)).`is`(Blocks.MOSSY_COBBLESTONE)) {
            return
        }
        if (!world.getBlockState(pos.offset(1, -2, 0)).`is`(Blocks.GOLD_BLOCK)) {
            return
        }
        if (!world.getBlockState(pos.offset(-1, -2, 0)).`is`(Blocks.GOLD_BLOCK)) {
            return
        }
        if (!world.getBlockState(pos.offset(0, -2, 1)).`is`(Blocks.GOLD_BLOCK)) {
            return
        }
        if (!world.getBlockState(pos.offset(0, -2, -1)).`is`(Blocks.GOLD_BLOCK)) {
            return
        }

        // Volume 555 and pitch 0 are passed as given, and the sound is centred on the placed
        // block.
        WorldExt.playSound(world, pos.center, TBSSounds.CURVED_SPAWN.get(), 555f, 0f)
    }

}
