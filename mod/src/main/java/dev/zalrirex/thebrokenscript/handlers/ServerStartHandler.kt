/*
 * Once the server has started, sends a red warning to the server's system output if either of two
 * listed world-generation mods is loaded.
 */
package dev.zalrirex.thebrokenscript.handlers

import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.ModList
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.server.ServerStartedEvent

@EventBusSubscriber
object ServerStartHandler {

    @SubscribeEvent
    fun onStartServer(event: ServerStartedEvent) {
        val crashingMods = listOf("biomesoplenty", "terralith")
        val modList = ModList.get()

        // Because any stops at the first loaded id, one warning is sent however many of the listed
        // mods are present.
        if (crashingMods.any { modList.isLoaded(it) }) {
            event.server.sendSystemMessage(Component.literal("TBS ERROR: REMOVE WORLD GEN MODS!").withStyle(ChatFormatting.RED))
        }
    }
}
