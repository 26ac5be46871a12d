/*
 * Supplies a new GoreItem on every call, as a function object taking no arguments.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.item.GoreItem

internal object GoreItemFactory : () -> GoreItem {
    override fun invoke(): GoreItem = GoreItem()
}
