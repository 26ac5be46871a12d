/*
 * Shows a full-screen overlay texture to the triggering server player. It then moves every player
 * inside a box reaching 500 blocks around the event position to 50 blocks above that position.
 * Each moved player also gets a hidden slow-falling effect so the drop back down is slowed.
 */
package dev.zalrirex.thebrokenscript.events.misc

import dev.zalrirex.thebrokenscript.api.event.BaseEvent
import dev.zalrirex.thebrokenscript.network.ShowOverlayPacket
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.network.PacketDistributor
import java.util.Comparator

class WrongOverlayEvent : BaseEvent(1){
    override fun execute(level: Level, entity: Entity, pos: Vec3) {
        // The overlay packet goes only to the triggering entity, and only when it is a server
        // player.
        condition()
            .ifServerPlayer()
            .onServer{ _, player ->
                PacketDistributor.sendToPlayer(player, ShowOverlayPacket("textures/screens/blick.png", 10))
            }

        // Entidades num raio de 500 blocos, ordenadas pela distância
        val aabb = AABB(pos, pos).inflate(500.0)

        // The box extends 500 blocks along each axis from pos, so its corners lie farther than 500
        // away. The filter accepts every entity and non-players are skipped below. The lambda's
        // entity shadows the triggering one.
        level.getEntitiesOfClass(Entity::class.java, aabb) { true }
            .stream()
            .sorted(Comparator.comparingDouble<Entity> { it.distanceToSqr(pos) })
            .forEach { entity ->
                if (entity is Player) {
                    // Teleportar jogadores 50 blocos acima da posição
                    entity.teleportTo(pos.x, pos.y + 50, pos.z)
                    if (entity is ServerPlayer) {
                        // Also sends the move through the player's connection, keeping the current
                        // yaw and pitch, so the client is placed at the new position too.
                        entity.connection.teleport(
                            pos.x,
                            pos.y + 50,
                            pos.z,
                            entity.yRot,
                            entity.xRot
                        )
                    }

                    // Adicionar efeito de queda lenta
                    if (!entity.level().isClientSide) {
                        // Lasts 500 ticks at amplifier 1 (Slow Falling II). The two false flags
                        // make it non-ambient and hide its particles.
                        entity.addEffect(
                            MobEffectInstance(
                                MobEffects.SLOW_FALLING,
                                500,
                                1,
                                false,
                                false
                            )
                        )
                    }
                }
            }
    }
}
