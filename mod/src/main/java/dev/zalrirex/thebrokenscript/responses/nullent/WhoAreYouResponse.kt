/*
 * Plays the cave sound at the sender and broadcasts an error-style Null line when "Who are you?"
 * matches.
 */
package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import net.minecraft.network.chat.Component
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class WhoAreYouResponse : ChatResponse() {
    override val delay = 100
    /**
     * isFullMessage is not overridden here, so this trigger uses whatever default the base class
     * defines.
     */
    override val triggers = listOf("Who are you?")

    override fun respond(level: Level, sender: Player) {
        sender.position().let { playSound(it, SoundEvents.AMBIENT_CAVE.value(), 555f, 0f) }
        broadcast(Component.literal("<Null> err.type=null."))
    }
}
