/*
 * Replies to "What do you want?" by first playing the ambient cave sound at the sender's position,
 * then broadcasting an error-style Null line.
 */
package dev.zalrirex.thebrokenscript.responses.nullent

import dev.zalrirex.thebrokenscript.api.responses.ChatResponse
import net.minecraft.network.chat.Component
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class WhatDoYouWantResponse : ChatResponse() {
    override val delay = 100
    override val triggers = listOf("What do you want?")
    override val isFullMessage = true

    override fun respond(level: Level, sender: Player) {
        // This is the same sound call as the other cave-sound responses here, with volume 555 and
        // pitch 0.
        sender.position().let { playSound(it, SoundEvents.AMBIENT_CAVE.value(), 555f, 0f) }
        broadcast(Component.literal("<Null> err.type=null.freedom"))
    }
}
