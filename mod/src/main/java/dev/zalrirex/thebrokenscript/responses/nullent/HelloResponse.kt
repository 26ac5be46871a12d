/*
 * Replies to either "Hello" or "Hi?" with a cave sound and one "<Null>" line.
 */
package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import kotlin.random.Random
import net.minecraft.network.chat.Component
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class HelloResponse : ChatResponse() {

    override val triggers = listOf("Hello", "Hi?")

    override val isFullMessage = true

    /**
     * The getter draws a new value on each read; nextInt excludes its upper bound, so the delay
     * falls from 500 to 799.
     */
    override val delay: Int
        get() = Random.nextInt(500, 800)

    override fun respond(level: Level, sender: Player) {
        playSound(sender.position(), SoundEvents.AMBIENT_CAVE.value(), 555f, 0f)
        broadcast(Component.literal("<Null> err.type=null.hello"))
    }
}
