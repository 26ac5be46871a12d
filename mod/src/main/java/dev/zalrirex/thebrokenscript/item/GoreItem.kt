/*
 * A plain item with default properties and no behaviour of its own.
 */
package dev.zalrirex.thebrokenscript.item

import net.minecraft.world.item.Item

class GoreItem : Item(Properties())
