/*
 * Returns true with a chance of exactly 1 in 10,000, since every listed number lies below
 * MAX_CHANCE, and always on April 1 in the default time zone.
 */
package dev.zalrirex.thebrokenscript.api.misc

import java.util.Calendar
import kotlin.random.Random

object UwuManager {
    private val NUMBERS = intArrayOf(69, 420, 666, 6669, 2025, 2020, 4311, 8008, 111, 999, 2312, 5808, 8690, 1001, 4, 5, 21)

    private const val MAX_CHANCE = 10_000

    @JvmStatic
    fun shouldBeUwu(): Boolean {
        return Random.nextInt(0, MAX_CHANCE) == NUMBERS.random()
            || (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 && Calendar.getInstance().get(Calendar.MONTH) == Calendar.APRIL)
    }
}
