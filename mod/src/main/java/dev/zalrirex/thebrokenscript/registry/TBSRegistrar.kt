package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.api.registry.RegistryWrapper

/**
 * The mod's registry wrapper: the registry objects of this package declare their entries through it.
 */
object TBSRegistrar : RegistryWrapper(TBSConstants.MOD_ID)
