/*
 * Registers an "overlay" command group with three subcommands on the CommandDSL receiver. "show"
 * and "funny" resolve a player selector and send each matched player a ShowOverlayPacket carrying
 * a texture id and a duration in ticks; "funny" also plays a sound at each player's position.
 * "clear" calls OverlayLayer.clearOverlays directly instead of sending a packet. Each subcommand
 * reports through sendSuccess and returns 0.
 */
package dev.zalrirex.thebrokenscript.command.dev

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.api.commands.CommandDSL
import dev.zalrirex.thebrokenscript.api.ext.WorldExt
import dev.zalrirex.thebrokenscript.client.OverlayLayer
import dev.zalrirex.thebrokenscript.network.ShowOverlayPacket
import dev.zalrirex.thebrokenscript.registry.TBSSounds

import net.minecraft.ChatFormatting
import net.minecraft.commands.arguments.EntityArgument
import net.minecraft.commands.arguments.ResourceLocationArgument
import net.minecraft.commands.arguments.TimeArgument
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvent
import net.neoforged.neoforge.network.PacketDistributor

object OverlayCommands {
    fun CommandDSL.addOverlayCommands() {
        group("overlay") {
            add("clear") {
                OverlayLayer.clearOverlays()
                // The message is passed as a supplier, and the true flag lets it also be broadcast
                // to other operators and logged.
                it.source.sendSuccess(
                    { Component.literal("Cleared all overlays!").withStyle(ChatFormatting.GREEN) },
                    true
                )
                0
            }
            // TimeArgument.time(1) parses a tick count with an optional unit and rejects values
            // under 1, so "3s" arrives as 60 ticks and "5" arrives as 5.
            add("show [player] [texture] [duration]", EntityArgument.players(), ResourceLocationArgument.id(), TimeArgument.time(1)) {
                // getPlayers throws a command error when the selector matches nobody, so the send
                // loop below only runs with at least one player.
                val players: Collection<ServerPlayer> = EntityArgument.getPlayers(it, "player")
                val texture: ResourceLocation = ResourceLocationArgument.getId(it, "texture")
                // The value is read as an Int because TimeArgument has already converted any unit
                // into ticks.
                val duration: Int = it.getArgument("duration", Int::class.java)
                for (player in players) {
                    PacketDistributor.sendToPlayer(player, ShowOverlayPacket(texture, duration))
                }
                it.source.sendSuccess(
                    {
                        Component.literal("Showing overlay ")
                            .withStyle(ChatFormatting.GREEN)
                            .append(Component.literal(texture.toString()).withStyle(ChatFormatting.AQUA))
                            .append(Component.literal(" for ").withStyle(ChatFormatting.GREEN))
                            .append(Component.literal(duration.toString()).withStyle(ChatFormatting.LIGHT_PURPLE))
                            .append(Component.literal(" ticks...").withStyle(ChatFormatting.GREEN))
                    },
                    true
                )
                0
            }
            add("funny [player]", EntityArgument.players()) {
                val players: Collection<ServerPlayer> = EntityArgument.getPlayers(it, "player")
                val texture = TBSConstants.id("textures/screens/circuit_flip.png")
                val sound: SoundEvent = TBSSounds.VINE_BOOM.get()
                // At 20 ticks per second, the flash lasts 0.75 seconds.
                val durationTicks = 15
                // Play the sound at each player and flash the overlay on their screen
                for (player in players) {
                    // with(WorldExt) brings its playSound(position, sound) extension into scope,
                    // so each player hears the sound and gets the packet in the same loop pass.
                    with(WorldExt) {
                        player.level().playSound(player.position(), sound)
                    }
                    PacketDistributor.sendToPlayer(player, ShowOverlayPacket(texture, durationTicks))
                }

                it.source.sendSuccess(
                    {
                        Component.literal("Performed funny :3")
                            .withStyle(ChatFormatting.GREEN)
                    },
                    true
                )
                0
            }
        }
    }
}
