/*
 * Sends one "<Null>"-tagged line when either of two trigger spellings matches, one with and one
 * without a space before the number; the delay is a constant 100.
 */
package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class Entity303Response : ChatResponse() {

    override val triggers = listOf("Entity303", "Entity 303")

    override val isFullMessage = true

    override val delay: Int
        get() = 100

    override fun respond(level: Level, sender: Player) {
        broadcast(
            Component.literal("<Null> Ended his own life.")
        )
    }
}
