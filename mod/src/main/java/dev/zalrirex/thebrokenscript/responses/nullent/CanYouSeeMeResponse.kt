/*
 * Plays a three-stage scripted reply. The first stage sends a cave sound and an answer at once.
 * The second sends another sound and line in a doWork(60) block. The third, in a doWork(60) nested
 * inside that block, adds lightning and an overlay packet, so each stage is only queued by the one
 * before it.
 */
package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import dev.zalrirex.thebrokenscript.network.ShowOverlayPacket
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.neoforged.neoforge.network.PacketDistributor

class CanYouSeeMeResponse : ChatResponse() {

    override val triggers = listOf("Can you see me?")

    override val isFullMessage = true

    override val delay: Int
        get() = 100

    override fun respond(level: Level, sender: Player) {
        playSound(sender.position(), SoundEvents.AMBIENT_CAVE.value(), 555f, 0f)
        broadcast(
            Component.literal("<Null> Yes.")
        )

        doWork(60) {
            // sender.position() is read when the block runs, so the sound is placed where the
            // player is at that point, not where they stood at the first answer.
            playSound(sender.position(), SoundEvents.AMBIENT_CAVE.value(), 555f, 0f)
            broadcast(
                Component.literal("<Null> Hello.")
            )

            doWork(60) {
                onServer {
                    // BlockPos.containing floors each coordinate, so (10.7, 64.2, -3.5) checks
                    // block (10, 64, -4); lightning only strikes if that block can see the sky,
                    // looking through water.
                    if (it.canSeeSkyFromBelowWater(BlockPos.containing(sender.position()))) {
                        val bolt = EntityType.LIGHTNING_BOLT.create(it)!!
                        bolt.moveTo(sender.position())
                        it.addFreshEntity(bolt)
                    }
                    // Only a ServerPlayer can be sent the packet, so other Player types get no
                    // overlay.
                    if (sender is ServerPlayer) {
                        PacketDistributor.sendToPlayer(
                            sender,
                            ShowOverlayPacket(
                                "textures/screens/snimok_ekrana_2024-11-02_090828.png",
                                10
                            )
                        )
                    }
                }
            }
        }
    }
}
