/*
 * Supplies a new NItem on every call, as a function object taking no arguments.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.item.NItem

internal object NItemFactory : () -> NItem {
    override fun invoke(): NItem = NItem()
}
