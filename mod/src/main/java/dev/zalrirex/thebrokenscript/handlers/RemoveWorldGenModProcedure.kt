/*
 * When the server starts, checks whether either of two listed world-generation mods is loaded and,
 * if so, sends an error message through the server's system output.
 */
package dev.zalrirex.thebrokenscript.handlers

import net.minecraft.network.chat.Component
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.ModList
import net.neoforged.neoforge.event.server.ServerStartedEvent

object RemoveWorldGenModProcedure {

    @SubscribeEvent
    fun onStartServer(event: ServerStartedEvent) {

        val worldgenMod = listOf("biomesoplenty","terralith")
        val modList = ModList.get()
        // any stops at the first loaded id, so one message is sent whether one or both mods are
        // present.
        val modLoaded = worldgenMod.any {modList.isLoaded(it)}
        if (modLoaded){
            event.server.sendSystemMessage( Component.literal("TBS ERROR: REMOVE WORLD GEN MODS!") )
        }


    }
}
