package dev.zalrirex.thebrokenscript.api.world

import net.minecraft.server.level.ServerLevel

/**
 * Times of day as the game's time command names them.
 */
enum class TimeOfDay(private val time: Long) {
    DAY(1000),
    NIGHT(13000),
    MIDNIGHT(18000);

    /**
     * Sets the time in every level of the server, as the time command does.
     */
    fun set(level: ServerLevel) {
        level.server.allLevels.forEach { it.dayTime = time }
    }
}
