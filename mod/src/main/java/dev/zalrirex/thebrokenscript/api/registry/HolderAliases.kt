/*
 * Shorter alias for NeoForge deferred registry holders.
 */
package dev.zalrirex.thebrokenscript.api.registry

import net.neoforged.neoforge.registries.DeferredHolder

typealias DefHolder<TAbstract, TConcrete> = DeferredHolder<TAbstract, TConcrete>
