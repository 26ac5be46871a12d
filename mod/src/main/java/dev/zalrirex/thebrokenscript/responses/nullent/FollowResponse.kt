/*
 * Answers "Follow" with a single broadcast tagged "<Null>", declared with the same full-message
 * flag and fixed delay of 100 as its sibling replies.
 */
package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class FollowResponse : ChatResponse() {

    override val triggers = listOf("Follow")

    override val isFullMessage = true

    override val delay: Int
        get() = 100

    override fun respond(level: Level, sender: Player) {
        broadcast(
            Component.literal("<Null> Is behind you.")
        )
    }
}
