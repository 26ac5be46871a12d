/*
 * Registers the mod's blocks through TBSRegistrar.block. Six have classes of their own, passed as
 * constructor references, and four are plain blocks made by the plain helper.
 */
package dev.zalrirex.thebrokenscript.registry

import dev.zalrirex.thebrokenscript.block.ConsoleBlock
import dev.zalrirex.thebrokenscript.block.EmptyBlock
import dev.zalrirex.thebrokenscript.block.ExitBlock
import dev.zalrirex.thebrokenscript.block.FieldGeneratorBlock
import dev.zalrirex.thebrokenscript.block.VoidexpGeneratorBlock
import dev.zalrirex.thebrokenscript.block.WhiteBlock
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour

object TBSBlocks {
    val CONSOLE = TBSRegistrar.block("console", ::ConsoleBlock)
    val WHITE = TBSRegistrar.block("white", ::WhiteBlock)
    val EMPTY = TBSRegistrar.block("empty", ::EmptyBlock)
    val EXIT = TBSRegistrar.block("exit", ::ExitBlock)
    val FIELD_GENERATOR = TBSRegistrar.block("field_generator", ::FieldGeneratorBlock)
    val VOIDEXP_GENERATOR = TBSRegistrar.block("voidexp_generator", ::VoidexpGeneratorBlock)

    /**
     * Plain blocks with no class of their own: events and entities place them, and PROTECTED_VOID
     * marks a cell the void generator has already filled.
     */
    val SHADOW_BUG = plain("shadow_bug")
    val DISRUPTION = plain("disruption")
    val PHYSICAL_STACKTRACE = plain("physical_stacktrace")
    val PROTECTED_VOID = plain("protected_void")

    /**
     * Each call passes a lambda that builds a new Block from default properties, with no setting
     * changed.
     */
    private fun plain(id: String) = TBSRegistrar.block(id) { Block(BlockBehaviour.Properties.of()) }
}
