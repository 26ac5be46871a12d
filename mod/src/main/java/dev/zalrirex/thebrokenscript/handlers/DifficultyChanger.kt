/*
 * Keeps the world out of Peaceful: after every server tick it reads the saved difficulty and
 * raises Peaceful to Easy.
 */
package dev.zalrirex.thebrokenscript.handlers

import net.minecraft.world.Difficulty
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.tick.ServerTickEvent

@EventBusSubscriber
object DifficultyChanger {
    @SubscribeEvent
    fun onPlayerTick(event: ServerTickEvent.Post) {
        val server = event.server
        // Only Peaceful is changed; Easy, Normal and Hard stay as chosen.
        if (server.worldData.difficulty == Difficulty.PEACEFUL) {
            server.setDifficulty(Difficulty.EASY, true)
        }
    }
}
