package dev.zalrirex.thebrokenscript.registry

object TBSItems {
    /**
     * The creative tab's icon.
     */
    val HELLO = TBSRegistrar.item("hello", NItemFactory)
    val GORE = TBSRegistrar.item("gore", GoreItemFactory)

    /**
     * One item for each block, under the block's id.
     */
    val BLOCK_ITEMS = listOf(
        TBSBlocks.CONSOLE, TBSBlocks.WHITE, TBSBlocks.EMPTY, TBSBlocks.EXIT, TBSBlocks.FIELD_GENERATOR,
        TBSBlocks.VOIDEXP_GENERATOR, TBSBlocks.SHADOW_BUG, TBSBlocks.DISRUPTION, TBSBlocks.PHYSICAL_STACKTRACE,
        TBSBlocks.PROTECTED_VOID
    ).map(TBSRegistrar::blockItem)
}
