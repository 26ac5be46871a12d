/*
 * Clears four spawn flags in the shared map variables whenever a player logs in and, on a first
 * join, saves the player's position as home and queues a delayed chat line and sound. After the
 * first run sets scheduled, later multiplayer logins return before any reset happens.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.ext.PlayerExt
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.sounds.SoundEvents
import net.neoforged.bus.api.SubscribeEvent
import net.neoforged.fml.common.EventBusSubscriber
import net.neoforged.neoforge.event.entity.player.PlayerEvent

@EventBusSubscriber
object PlayerJoinHandler {
    @Volatile
    private var scheduled = false

    @SubscribeEvent
    fun onPlayerLoggedIn(event: PlayerEvent.PlayerLoggedInEvent) {
        // Su UNICAMENTE joinear 1 esto
        if (PlayerExt.isMultiplayer(event.entity)) {
            // Only multiplayer logins check the flag, so singleplayer logins always reset and
            // queue new work.
            if (scheduled) return
        }

        val world = event.entity.level()
        val vars = MapVariables.get(world)

        // Reset variables
        vars.hasCircuitSpawned = false
        vars.hasSiluetSpawned = false
        vars.hasNullSpawned = false
        vars.hasVoidSpawned = false
        // Synced here so the cleared flags are saved even when the first-join branch is skipped.
        vars.syncData(world)

        // Primera vez que joinea el player
        if (vars.isFirstJoin) {
            vars.homePos = event.entity.blockPosition()
            vars.syncData(world)

            // The delayed task captures world, vars and the event, and sets firstJoin, nullHere
            // and hasNullSpawned only when it runs.
            TheBrokenScript.queueServerWork(18000) {
                with(WorldExt) {
                    world.chat(Component.literal("Null joined the game").withStyle(ChatFormatting.YELLOW))
                    world.playSound(event.entity.position(), SoundEvents.AMBIENT_CAVE.value(), 555f, 0f)
                }

                vars.hasNullSpawned = true
                vars.firstJoin = false
                vars.nullHere = true
                vars.syncData(world)
            }
        }

        // Queued on every login that passes the guard, so hasNullSpawned is set after the same
        // delay whether or not this was a first join.
        TheBrokenScript.queueServerWork(18000) {
            vars.hasNullSpawned = true
            vars.syncData(world)
        }
        scheduled = true
    }
}
