/*
 * Checks whether a resource exists on this class's classpath, first mapping a resource location to
 * "/assets/namespace/path"; a missing resource yields false.
 */
package dev.zalrirex.thebrokenscript.api.misc

import net.minecraft.resources.ResourceLocation

object FileHelper {

    fun fileExists(path: String): Boolean {
        return this::class.java.getResource(path) != null
    }

    fun fileExists(loc: ResourceLocation): Boolean {
        return this::class.java.getResource(getResourceAsPath(loc)) != null
    }

    fun getResourceAsPath(loc : ResourceLocation) : String {
        return "/assets/${loc.namespace}/${loc.path}"
    }

}
