/*
 * Picks a main-menu background texture at random and keeps it until the next refresh. The getter
 * returns the stored pick, or makes one on first read. A refresh draws from the uwu list or the
 * normal list, as UwuManager.shouldBeUwu() decides. Each list maps base names to textures under
 * textures/gui/menu, with the uwu ones in their own subfolder.
 */
package dev.zalrirex.thebrokenscript.api

import dev.zalrirex.thebrokenscript.api.TBSConstants.id
import dev.zalrirex.thebrokenscript.api.misc.UwuManager
import net.minecraft.resources.ResourceLocation

object TBSMenuBackgrounds {
	/**
	 * A collection of all the possible main menu backgrounds.
	 */
	@JvmStatic
	private val MENU_BACKGROUNDS: List<ResourceLocation> = setOf(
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
		"r28",
		"void_entities_1"
	).stream().map { id("textures/gui/menu/$it.png") }.toList()

	/**
	 * The menu backgrounds used when uwu mode is active.
	 */
	@JvmStatic
	private val UWU_MENU_BACKGROUNDS: List<ResourceLocation> = setOf(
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
	).stream().map { id("textures/gui/menu/uwu/$it.png") }.toList()

	/**
	 * The currently selected menu background.
	 */
	private var CURRENT_MENU_BACKGROUND: ResourceLocation? = null

	/**
	 * The first read makes a pick. Later reads return that same texture until
	 * refreshMenuBackground runs again.
	 */
	@JvmStatic
	val menuBackground: ResourceLocation
		get() = CURRENT_MENU_BACKGROUND ?: refreshMenuBackground()

	/**
	 * Refreshes the currently selected menu background.
	 */
	@JvmStatic
	fun refreshMenuBackground(): ResourceLocation {
		// Uwu mode is checked only here, so a change shows after the next refresh.
		val backgrounds: List<ResourceLocation> = when (UwuManager.shouldBeUwu()) {
			true -> UWU_MENU_BACKGROUNDS
			false -> MENU_BACKGROUNDS
		}
		// Stores the pick before returning it, so the getter returns it from then on.
		return backgrounds.random().apply { CURRENT_MENU_BACKGROUND = this }
	}
}
