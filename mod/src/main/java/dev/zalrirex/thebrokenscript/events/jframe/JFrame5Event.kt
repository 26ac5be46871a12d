/*
 * Shows the frame5 overlay to a server-side player by sending a ShowOverlayPacket with the texture
 * path and the value 20.
 */
package dev.zalrirex.thebrokenscript.events.jframe

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.network.ShowOverlayPacket
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.network.PacketDistributor

class JFrame5Event : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        // Other entities get nothing, since the packet needs a ServerPlayer target.
        if (entity !is ServerPlayer)
            return
        onServer {
            PacketDistributor.sendToPlayer(entity, ShowOverlayPacket("textures/screens/frame5.png", 20))
        }
    }
}
