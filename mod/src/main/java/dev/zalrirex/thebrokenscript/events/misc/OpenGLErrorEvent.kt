package dev.zalrirex.thebrokenscript.events.misc

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class OpenGLErrorEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        val msg = Component.literal("OpenGL Error").withStyle(ChatFormatting.YELLOW)
            .append(Component.literal(": 1282 (Invalid operation)").withStyle(ChatFormatting.WHITE))

        // Compose of the final one
        val hereIAm = Component.literal("OpenGL Error").withStyle(ChatFormatting.YELLOW)
            .append(Component.literal(": 0 (Here I am.)").withStyle(ChatFormatting.WHITE))
        // The same msg component is reused for all four broadcasts; only the last queued block,
        // given 100, sends different text.
        queue(1) { broadcast(msg) }
        queue(20) { broadcast(msg) }
        queue(20) { broadcast(msg) }
        queue(20) { broadcast(msg) }
        queue(100) {
            broadcast(hereIAm)
            // Volume 555 widens how far the sound carries from the position.
            playSound(pos, SoundEvents.AMBIENT_CAVE.value(), 555F, 0f)
        }
    }
}
