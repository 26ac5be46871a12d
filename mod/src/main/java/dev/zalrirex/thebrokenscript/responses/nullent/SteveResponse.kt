/*
 * Broadcasts a single fixed Null line when the trigger "Steve" matches, with the same delay and
 * full-message setting as the other one-line responses.
 */
package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class SteveResponse : ChatResponse() {
    override val delay = 100
    override val triggers = listOf("Steve")
    override val isFullMessage = true

    override fun respond(level: Level, sender: Player) {
        broadcast(Component.literal("<Null> [0.1]"))
    }
}
