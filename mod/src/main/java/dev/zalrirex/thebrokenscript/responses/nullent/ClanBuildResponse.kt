/*
 * Replies to "clan_build", underscore included, with a single "<Null>"-tagged line; the delay
 * getter returns 100 on every read, like the other fixed replies.
 */
package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class ClanBuildResponse : ChatResponse() {

    override val triggers = listOf("clan_build")

    override val isFullMessage = true

    override val delay: Int
        get() = 100

    override fun respond(level: Level, sender: Player) {
        broadcast(
            Component.literal("<Null> Home.")
        )
    }
}
