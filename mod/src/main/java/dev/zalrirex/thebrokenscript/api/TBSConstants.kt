package dev.zalrirex.thebrokenscript.api

import net.minecraft.resources.ResourceLocation

/*
 * Utilities and constants for The Broken Script.
 */
object TBSConstants {
	/**
	 * The mod ID of the game.
	 */
	const val MOD_ID = "thebrokenscript"

	/**
	 * Creates a new resource location with the mod ID as the
	 * namespace and the given path.
	 *
	 * @param path the path
	 * @return a new resource location
	 */
	@JvmStatic
	fun id(path: String): ResourceLocation {
		// The path must use valid resource location characters or this throws; id("a.png") gives
		// thebrokenscript:a.png.
		return ResourceLocation.fromNamespaceAndPath(MOD_ID, path)
	}
}
