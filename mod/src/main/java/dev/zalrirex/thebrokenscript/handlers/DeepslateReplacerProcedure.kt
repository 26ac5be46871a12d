/*
 * Turns deepslate near a player into stone, after player ticks while the player is below y = 10,
 * unless the config switches it off. On roughly one tick in ten, it scans the cube around the
 * player. Each deepslate block found is swapped for a stone state that keeps any same-named
 * properties.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.config.TBSConfigs

import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.properties.Property
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.neoforge.event.tick.PlayerTickEvent

object DeepslateReplacerProcedure {
    @SubscribeEvent
    fun onPlayerTick(event: PlayerTickEvent.Post) {
        val world = event.entity.level()
        // Only an explicit false stops the replacement; when COMMON is null, the comparison is
        // false as well, so replacement still runs.
        if (TBSConfigs.COMMON?.removeDeepslate == false) return

        if (Math.random() < 0.1 && event.entity.y < 10) {
            val radius = 4 // Radius in which to replace blocks
            // With radius 4, each loop runs from -4 to 4, so 9 × 9 × 9 = 729 positions are
            // checked. A negative radius would shrink the scan to the player's own block.
            val clampedRadius = radius.coerceAtLeast(0)
            for (yi in -clampedRadius..clampedRadius) {
                for (xi in -clampedRadius..clampedRadius) {
                    for (zi in -clampedRadius..clampedRadius) {
                        if (world.getBlockState(event.entity.blockPosition().offset(xi, yi, zi)).block === Blocks.DEEPSLATE) {
                            val pos = event.entity.blockPosition().offset(xi, yi, zi)
                            // Replace with stone, carrying over matching block state properties
                            var stone: BlockState = Blocks.STONE.defaultBlockState()
                            val state: BlockState = world.getBlockState(pos)
                            for (entry in state.values.entries) {
                                val key: Property<*> = entry.key
                                val value: Comparable<*> = entry.value
                                @Suppress("UNCHECKED_CAST")
                                val prop = stone.block.stateDefinition.getProperty(key.name) as Property<Comparable<Any>>?
                                if (prop != null && stone.getValue(prop) != null) {
                                    // Properties are matched by name only. A value that stone's
                                    // property cannot hold yields no neighbour, and any exception
                                    // is swallowed, so stone keeps its current value for that
                                    // property.
                                    try {
                                        if (value != null && stone.getValue(prop) != value) {
                                            val neighbour = stone.neighbours.get(prop, value)
                                            if (neighbour != null)
                                                stone = neighbour
                                        }
                                    } catch (e: Exception) {}
                                }
                            }
                            // Flag 3 both updates neighbours and sends the change to clients.
                            world.setBlock(pos, stone, 3)
                        }
                    }
                }
            }
        }
    }
}
