package dev.zalrirex.thebrokenscript.api.misc

import dev.zalrirex.thebrokenscript.TheBrokenScript
import dev.zalrirex.thebrokenscript.api.TBSConstants

object FunnyChecker {
    /**
     * The picture the "funny" overlay flips onto the screen.
     */
    private val FUNNY = TBSConstants.id("textures/screens/circuit_flip.png")

    /**
     * Checks, once at client start, that the funny ships with the mod; a missing one is logged,
     * the overlay then showing nothing. Returns whether it is there.
     */
    fun check(): Boolean {
        val found = FileHelper.fileExists(FUNNY)
        if (!found) TheBrokenScript.LOGGER.warn("No funny today: {} is missing", FUNNY)
        return found
    }
}
