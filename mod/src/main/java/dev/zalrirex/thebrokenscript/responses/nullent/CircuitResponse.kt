/*
 * Answers the phrase "Circuit" with one fixed line tagged "<Null>", using the same full-message
 * flag and constant delay of 100 as the other one-line replies.
 */
package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class CircuitResponse : ChatResponse() {

    override val triggers = listOf("Circuit")

    override val isFullMessage = true

    override val delay: Int
        get() = 100

    override fun respond(level: Level, sender: Player) {
        broadcast(
            Component.literal("<Null> It was all his fault.")
        )
    }
}
