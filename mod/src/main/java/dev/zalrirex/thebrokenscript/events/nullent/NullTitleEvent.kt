/*
 * On the server, sends a title packet through tryBroadcastPacket whose text is eight white
 * repetitions of "null".
 */
package dev.zalrirex.thebrokenscript.events.nullent

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.api.ext.WorldExt.tryBroadcastPacket
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class NullTitleEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        onServer{serverLevel ->
            val title = Component.literal("null null null null null null null null").withStyle(ChatFormatting.WHITE)

            // Only the title text packet is sent, so clients show it with the title fade timings
            // they already hold.
            serverLevel.tryBroadcastPacket(ClientboundSetTitleTextPacket(title))
        }
    }
}
