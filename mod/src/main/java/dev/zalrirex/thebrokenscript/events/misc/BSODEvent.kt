/*
 * For a server-side player, this may start rain, then plays the BSOD sound at the position and
 * sends that player the bsodd overlay with the value 180.
 */
package dev.zalrirex.thebrokenscript.events.misc

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.network.ShowOverlayPacket
import dev.zalrirex.thebrokenscript.registry.TBSSounds
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.network.PacketDistributor

class BSODEvent : BaseEvent(1) {
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        if (entity !is ServerPlayer)
            return
        onServer {
            // About 70% of runs set clear time to 0, a rain duration sampled from the level's
            // random, rain on and thunder off.
            if (Math.random() < 0.7)
                it.setWeatherParameters(0, ServerLevel.RAIN_DURATION.sample(it.random), true, false)
            playSound(pos, TBSSounds.BSOD.get(), 555F, 1f)
            PacketDistributor.sendToPlayer(entity, ShowOverlayPacket("textures/screens/bsodd.png", 180))
        }
    }
}
