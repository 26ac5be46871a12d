/*
 * Replaces deepslate near players with stone. After each player tick on the server, when the
 * removeDeepslate setting allows it, a 10% roll for a player below y 10 scans a cube around them
 * and swaps every deepslate block for a stone state that keeps any shared properties.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.config.TBSConfigs
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.tick.PlayerTickEvent

@EventBusSubscriber
object DeepslateRemover {
    @SubscribeEvent
    fun onPlayerTick(event: PlayerTickEvent.Post) {
        val world = event.entity.level()
        // Only the server changes blocks; clients are sent the result.
        if (world.isClientSide) return
        // Returns only when the setting is present and false; if COMMON or the value is null the
        // expression yields false, so removal runs.
        if (TBSConfigs.COMMON?.removeDeepslate?.not() ?: false) return
        if (Math.random() < 0.1 && event.entity.y < 10.0) {
            // until excludes 5, so each axis runs -4 to 4: a 9-block cube of 729 positions centred
            // on the player's block.
            for (yi in -4 until 5) {
                for (xi in -4 until 5) {
                    for (zi in -4 until 5) {
                        if (world.getBlockState(event.entity.blockPosition().offset(xi, yi, zi)).`is`(Blocks.DEEPSLATE)) {
                            val pos = event.entity.blockPosition().offset(xi, yi, zi)
                            var stone: BlockState = Blocks.STONE.defaultBlockState()
                            val state: BlockState = world.getBlockState(pos)
                            // Copies each deepslate property whose name stone also defines;
                            // deepslate's axis has no match on plain stone, so the result is
                            // stone's default state.
                            for (entry in state.values.entries) {
                                val property = entry.key
                                val value = entry.value
                                val stoneProperty = stone.block.stateDefinition.getProperty(property.name)
                                if (stoneProperty != null && stone.getValue(stoneProperty) != null) {
                                    try {
                                        if (value != null && stone.getValue(stoneProperty) != value) {
                                            stone = stone.neighbours[stoneProperty, value] ?: stone
                                        }
                                    } catch (e: Exception) {
                                        // Ignored
                                    }
                                }
                            }
                            world.setBlock(pos, stone, 3)
                        }
                    }
                }
            }
        }
    }
}
