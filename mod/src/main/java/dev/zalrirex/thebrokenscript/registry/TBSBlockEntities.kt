/*
 * Registers the console and white block entity types, each tied to its block from TBSBlocks and
 * built by its constructor reference.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.block.entity.ConsoleBlockEntity
import dev.zalrirex.thebrokenscript.block.entity.WhiteBlockEntity

object TBSBlockEntities {
    val CONSOLE = TBSRegistrar.blockEntity("console", TBSBlocks.CONSOLE, ::ConsoleBlockEntity)
    val WHITE = TBSRegistrar.blockEntity("white", TBSBlocks.WHITE, ::WhiteBlockEntity)
}
