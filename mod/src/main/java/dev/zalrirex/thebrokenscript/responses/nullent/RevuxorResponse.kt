/*
 * Answers the trigger "Revuxor" with one broadcast line from Null and nothing else, using the same
 * delay and full-message setting as the sibling responses.
 */
package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class RevuxorResponse : ChatResponse() {
    override val delay = 100
    override val triggers = listOf("Revuxor")
    override val isFullMessage = true

    override fun respond(level: Level, sender: Player) {
        broadcast(Component.literal("<Null> Poor soul."))
    }
}
