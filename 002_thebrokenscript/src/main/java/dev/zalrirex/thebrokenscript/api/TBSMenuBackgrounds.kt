package dev.zalrirex.thebrokenscript.api

import dev.zalrirex.thebrokenscript.api.misc.UwuManager
import net.minecraft.resources.ResourceLocation

/**
 * Manages the random main menu backgrounds used by The Broken Script.
 */
object TBSMenuBackgrounds {
    /**
     * Must stay non-empty, because random() throws on an empty list.
     */
    private val MENU_BACKGROUNDS = setOf(
        "brokenend",
        "brokenend2",
        "circuit",
        "circuit2",
        "circuit3",
        "integrity",
        "integrity2",
        "integrity3",
        "integrity4",
        "moon1",
        "moon2",
        "moon3",
        "moon4",
        "moon5",
        "moon6",
        "moon7",
        "r21",
        "r22",
        "r25",
        "r26",
        "r27",
        "r28"
    ).stream().map { id ->
        TBSConstants.id("textures/gui/menu/$id.png")
    }.toList()

    /**
     * Uses the same names as MENU_BACKGROUNDS, but from the uwu folder, so each name needs a
     * texture in both folders.
     */
    private val UWU_MENU_BACKGROUNDS = setOf(
        "brokenend",
        "brokenend2",
        "circuit",
        "circuit2",
        "circuit3",
        "integrity",
        "integrity2",
        "integrity3",
        "integrity4",
        "moon1",
        "moon2",
        "moon3",
        "moon4",
        "moon5",
        "moon6",
        "moon7",
        "r21",
        "r22",
        "r25",
        "r26",
        "r27",
        "r28"
    ).stream().map { id ->
        TBSConstants.id("textures/gui/menu/uwu/$id.png")
    }.toList()

    /**
     * Null until the first pick.
     */
    private var currentBackground: ResourceLocation? = null

    /** Returns the cached random menu background, initializing it if needed. */
    @JvmStatic
    val menuBackground: ResourceLocation
        get() = currentBackground ?: refreshMenuBackground()

    /** Picks and caches a new random menu background. */
    @JvmStatic
    fun refreshMenuBackground(): ResourceLocation {
        // Uwu mode is checked only when a background is picked, so a later change in UwuManager
        // shows only after the next refresh.
        val background = if (UwuManager.shouldBeUwu()) {
            UWU_MENU_BACKGROUNDS.random()
        } else {
            MENU_BACKGROUNDS.random()
        }

        this.currentBackground = background
        return background
    }
}
