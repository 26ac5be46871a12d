/*
 * Base for weighted events that act on one level and entity. run stores both in fields, calls
 * execute, starts the delayed-work queue, then clears them. Helpers such as condition, playSound
 * and broadcast read those fields with !!, so they work only during run or inside a doWork or
 * queue callback. Each of those callbacks captures the pair and restores it before calling its
 * action. The sound helpers pick server broadcast or client-local playback by the level's side.
 */
package dev.zalrirex.thebrokenscript.api.event

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.queue.DelayedWorkQueue

import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

abstract class BaseEvent(val weight: Int) {
    /**
     * Non-null only during run or while a scheduled action runs.
     */
    private var level: Level? = null
    private var entity: Entity? = null
    /**
     * Holds work added through queue during execute; it is started with this event once execute
     * returns.
     */
    private val queue = DelayedWorkQueue<BaseEvent>()

    abstract fun execute(level: Level, entity: Entity, pos: Vec3 = entity.position())

    fun run(level: Level, entity: Entity) {
        this.level = level; this.entity = entity
        // start comes after execute so that every action queued inside execute is already present.
        execute(level, entity); queue.start(this)
        this.level = null; this.entity = null
    }

    protected fun doWork(afterTicks: Int, action: () -> Unit) {
        // Captured now because run clears the fields before the delay passes; the callback
        // restores them so helpers called from action still find a level and entity.
        val levelCopy = this.level!!
        val entityCopy = this.entity!!

        TheBrokenScript.queueServerWork(afterTicks) {
            this.level = levelCopy; this.entity = entityCopy
            action()
        }
    }

    protected fun queue(afterTicks: Int, action: () -> Unit) {
        val levelCopy = this.level!!; val entityCopy = this.entity!!
        // Same capture-and-restore as doWork, but the action goes to this event's own
        // DelayedWorkQueue instead of TheBrokenScript.queueServerWork.
        queue.add(afterTicks) {
            this.level = levelCopy; this.entity = entityCopy
            action()
        }
    }

    protected fun onServer(action: (server: ServerLevel) -> Unit) {
        // Passes only the server level from EventConditionBuilder on to action.
        condition().onServer { level, _ -> action(level) }
    }

    protected fun broadcast(msg: Component, bypassHiddenChat: Boolean = false) {
        onServer { it.server.playerList.broadcastSystemMessage(msg, bypassHiddenChat) }
    }

    protected fun condition(): EventConditionBuilder<Level, Entity> {
        return EventConditionBuilder(this.level!!, this.entity!!)
    }

    protected fun playSound(
        pos: Vec3,
        sound: SoundEvent,
        volume: Float = 1f,
        pitch: Float = 1f,
        distanceDelay: Boolean = false
    ) {
        playSound(this.level!!, pos, sound, volume, pitch, distanceDelay)
    }

    protected fun playSound(
        level: Level,
        pos: Vec3,
        sound: SoundEvent,
        volume: Float = 1f,
        pitch: Float = 1f,
        distanceDelay: Boolean = false
    ) {
        // On the server, a null player sends the sound to players nearby; on the client it plays
        // only locally, and distanceDelay applies only there.
        if (!level.isClientSide) {
            level.playSound(null, BlockPos.containing(pos), sound, SoundSource.NEUTRAL, volume, pitch)
        } else {
            level.playLocalSound(pos.x, pos.y, pos.z, sound, SoundSource.NEUTRAL, volume, pitch, distanceDelay)
        }
    }

    protected fun playGlobalSound(sound: SoundEvent, volume: Float = 1f, pitch: Float = 1f) {
        playGlobalSound(this.level!!, sound, volume, pitch)
    }

    protected fun playGlobalSound(level: Level, sound: SoundEvent, volume: Float = 1f, pitch: Float = 1f) {
        // Plays the sound once at each player's position in the server level, so every player
        // hears it from where they stand.
        onServer { serverLevel ->
            for (player in serverLevel.players()) {
                playSound(
                    level,
                    player.position(),
                    sound,
                    volume,
                    pitch
                )
            }
        }
    }
}
