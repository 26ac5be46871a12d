package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

/**
 * Unlike its siblings, this reply has no <Null> prefix, so it reads as an unattributed line.
 */
class HowCanIHelpYouResponse : ChatResponse() {
    override val delay = 100
    override val triggers = listOf("How can I help you?")
    override val isFullMessage = true

    override fun respond(level: Level, sender: Player) {
        broadcast(Component.literal("[?][?][?]"))
    }
}
