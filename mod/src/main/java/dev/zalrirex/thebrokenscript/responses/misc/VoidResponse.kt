/*
 * Answers the phrase "Void" with one chat line, overriding the trigger list, the full-message flag
 * and a delay that is always 100.
 */
package dev.zalrirex.thebrokenscript.responses.misc

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class VoidResponse : ChatResponse() {

    override val triggers = listOf("Void")

    override val isFullMessage = true

    override val delay: Int
        get() = 100

    override fun respond(level: Level, sender: Player) {
        // No "<Null>" tag is put before this line, unlike the nullent replies.
        broadcast(
            Component.literal("It's me.")
        )
    }
}
