package dev.zalrirex.thebrokenscript.api.responses

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.event.EventConditionBuilder
import java.util.Locale
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundSource
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

abstract class ChatResponse {
    open val delay: Int = 0 // delay in ticks

    /**
     * Set only when queued work runs, through execute or doWork. Until then the helpers that use
     * level!! or sender!! throw.
     */
    private var level: Level? = null
    private var sender: Player? = null

    private fun cache(level: Level, sender: Player) {
        this.level = level
        this.sender = sender
    }

    /**
     * The triggers for this chat response.
     */
    abstract val triggers: List<String>

    /**
     * Whether the trigger is case sensitive.
     */
    open val caseSensitive: Boolean = false

    /**
     * If this is true, the triggers will check to see if the entire message is the trigger.
     * If this is false, the trigger just needs to be somewhere in the message.
     */
    open val isFullMessage: Boolean = false

    /**
     * Checks if the message contains the trigger.
     */
    fun check(message: String): Boolean {
        return if (this.isFullMessage) {
            if (this.caseSensitive) {
                return triggers.contains(message)
            } else {
                // Locale.ROOT keeps case folding the same whatever the default locale is.
                return triggers.map { it.lowercase(Locale.ROOT) }.contains(message.lowercase(Locale.ROOT))
            }
        } else {
            if (this.caseSensitive) {
                triggers.any { message.contains(it) }
            } else {
                // Substring match, so the trigger "hi" also fires on "this".
                triggers.map { it.lowercase(Locale.ROOT) }.any { message.lowercase(Locale.ROOT).contains(it) }
            }
        }
    }

    /**
     * The behavior when triggered. Generally it queues work on the server immediately.
     */
    abstract fun respond(level: Level, sender: Player)

    /**
     * Executes the response after [delay] ticks.
     */
    fun execute(level: Level, sender: Player) = TheBrokenScript.queueServerWork(this.delay) {
        // Cache first so that doWork, condition and the sound helpers called inside respond see
        // this level and sender.
        this.cache(level, sender)
        respond(level, sender)
    }

    /**
     * Helper function around [TheBrokenScript.queueServerWork] to do work on the server.
     */
    protected fun doWork(afterTicks: Int, action: () -> Unit) {
        // Capture the values now. Another execute on this instance may overwrite the cache before
        // this work runs. Re-caching inside keeps helpers in the action on the values from when it
        // was scheduled.
        val levelCopy = level!!
        val senderCopy = sender!!
        TheBrokenScript.queueServerWork(afterTicks) {
            this.cache(levelCopy, senderCopy)
            action()
        }
    }

    /**
     * Helper function around the condition builder to do stuff on server.
     */
    protected fun onServer(action: (ServerLevel) -> Unit) = condition().onServer { level, _ ->
        action(level)
    }

    /**
     * Helper function to broadcast a message.
     */
    protected fun broadcast(msg: Component, bypassHiddenChat: Boolean = false) = onServer { serverLevel ->
        serverLevel.server.playerList.broadcastSystemMessage(msg, bypassHiddenChat)
    }

    /**
     * Helper function to access the event condition builder for the cached level and sender.
     */
    protected fun condition() = EventConditionBuilder(level!!, sender!!)

    /**
     * Helper function to play sound. If not on server, will be directional by default.
     */
    protected fun playSound(pos: Vec3, sound: SoundEvent, volume: Float = 1f, pitch: Float = 1f, distanceDelay: Boolean = false) = playSound(level!!, pos, sound, volume, pitch, distanceDelay)
    protected fun playSound(level: Level, pos: Vec3, sound: SoundEvent, volume: Float = 1f, pitch: Float = 1f, distanceDelay: Boolean = false) {
        // Client side plays only for this client. The server side sends the sound to nearby
        // players and ignores distanceDelay.
        if (level.isClientSide) {
            level.playLocalSound(pos.x, pos.y, pos.z, sound, SoundSource.NEUTRAL, volume, pitch, distanceDelay)
        } else {
            level.playSound(null, BlockPos.containing(pos), sound, SoundSource.NEUTRAL, volume, pitch)
        }
    }

    /**
     * Helper function to play sound globally.
     */
    protected fun playGlobalSound(sound: SoundEvent, volume: Float = 1f, pitch: Float = 1f) = playGlobalSound(level!!, sound, volume, pitch)
    protected fun playGlobalSound(level: Level, sound: SoundEvent, volume: Float = 1f, pitch: Float = 1f) = onServer { serverLevel ->
        serverLevel.players().forEach {
            // One sound at each player's own position, so everyone hears it whatever their
            // distance.
            playSound(level, it.position(), sound, volume, pitch)
        }
    }
}
