/*
 * Answers "Herobrine" with a broadcast whose text is only the "<Null>" tag followed by a space,
 * after the fixed delay of 100.
 */
package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class HerobrineResponse : ChatResponse() {

    override val triggers = listOf("Herobrine")

    override val isFullMessage = true

    override val delay: Int
        get() = 100

    override fun respond(level: Level, sender: Player) {
        broadcast(
            Component.literal("<Null> ")
        )
    }
}
