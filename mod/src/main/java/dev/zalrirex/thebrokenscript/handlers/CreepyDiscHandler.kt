/*
 * Sets the hasPlayedCreepyDisc flag when a player holding music disc 11 or 13 in the main hand
 * right-clicks a block near a jukebox, and shows null particles at the clicked block.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.registry.TBSParticleTypes
import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.item.Items
import net.minecraft.world.level.block.Blocks
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent

@EventBusSubscriber
object CreepyDiscHandler {
    @SubscribeEvent
    fun onRightClickBlock(event: PlayerInteractEvent.RightClickBlock) {
        if (event.hand != event.entity.usedItemHand) return
        val entity = event.entity
        val level = event.level
        val pos = event.pos
        val vars = MapVariables.get(level)
        if (level !is ServerLevel) return
        if (entity.mainHandItem.item != Items.MUSIC_DISC_11 && entity.mainHandItem.item != Items.MUSIC_DISC_13) return

        // until excludes the upper bound, so each axis runs -3 to 2: 216 positions, reaching one
        // block further down, west and north than up, east and south.
        for (sx in -3 until 3) {
            for (sy in -3 until 3) {
                for (sz in -3 until 3) {
                    if (level.getBlockState(pos.offset(sx, sy, sz)).`is`(Blocks.JUKEBOX)) {
                        // Each jukebox found repeats the flag, sync and 40 particles, so two
                        // jukeboxes in range give 80 particles.
                        vars.hasPlayedCreepyDisc = true
                        vars.syncData(level)
                        level.sendParticles(TBSParticleTypes.NULL_PARTICLE.get(), pos.x.toDouble(), pos.y.toDouble(), pos.z.toDouble(),
                            40, 3.0, 3.0, 3.0, 0.0)
                    }
                }
            }
        }
    }
}
