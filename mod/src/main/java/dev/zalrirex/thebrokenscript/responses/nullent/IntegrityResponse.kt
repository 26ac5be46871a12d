/*
 * Answers the trigger "Integrity" with a single broadcast line attributed to Null, using the same
 * delay and full-message setting as the sibling responses.
 */
package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class IntegrityResponse : ChatResponse() {
    override val delay = 100
    override val triggers = listOf("Integrity")
    override val isFullMessage = true

    override fun respond(level: Level, sender: Player) {
        broadcast(Component.literal("<Null> Deep down under the bedrock."))
    }
}
