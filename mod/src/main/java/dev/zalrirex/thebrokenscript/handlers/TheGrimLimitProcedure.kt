/*
 * When a player right-clicks a block while holding music disc 11 or 13 in the main hand, searches
 * a small box of blocks around the clicked position for jukeboxes. Each jukebox found sets
 * hasPlayedCreepyDisc, syncs the map variables and sends null particles at the clicked block. Only
 * server levels go past the level check.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.registry.TBSParticleTypes
import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.item.Items
import net.minecraft.world.level.block.Blocks
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent

object TheGrimLimitProcedure {

    @SubscribeEvent
    fun onRightClickBlock(event: PlayerInteractEvent.RightClickBlock) {
        // RightClickBlock fires once per hand; only the call for the entity's used-item hand
        // continues.
        if (event.hand != event.entity.usedItemHand) return

        val entity = event.entity
        val level = event.level
        val pos = event.pos
        val x = pos.x.toDouble()
        val y = pos.y.toDouble()
        val z = pos.z.toDouble()

        val vars = MapVariables.get(level)

        if (level !is ServerLevel) return

        var i = 0

        if (entity.mainHandItem.item == Items.MUSIC_DISC_11 || entity.mainHandItem.item == Items.MUSIC_DISC_13) { // disc_11 & disc_13

            i = -3
            // The bounds are exclusive, so each offset runs from -3 to 2, giving 6×6×6 = 216
            // positions that reach one block further on the negative side.
            while (i < 3) {
                var j = -3
                while (j < 3) {
                    var k = -3
                    while (k < 3) {
                        val blockPos = BlockPos.containing(x + i, y + j, z + k)
                        // Each jukebox in range repeats the flag, the sync and the particle burst.
                        if (level.getBlockState(blockPos).`is`(Blocks.JUKEBOX)) {
                            // 1. Включаем флаг в переменных мира
                            vars.hasPlayedCreepyDisc = true

                            // 2. Синхронизируем данные мира
                            vars.syncData(level)

                            // 3. Спавним частицу для визуального эффекта
                            level.sendParticles(
                                TBSParticleTypes.NULL_PARTICLE.get(),
                                x,
                                y,
                                z,
                                40, 3.0, 3.0, 3.0, 0.0
                            )
                        }
                        k++
                    }
                    j++
                }
                i++
            }
        }
    }
}
