package dev.zalrirex.thebrokenscript

import dev.zalrirex.thebrokenscript.api.TBSConstants
import dev.zalrirex.thebrokenscript.item.GoreItem
import dev.zalrirex.thebrokenscript.item.NItem
import dev.zalrirex.thebrokenscript.registry.TBSItems
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.server.ConsoleHost
import kotlin.test.assertEquals
import kotlin.test.assertIs
import org.junit.jupiter.api.Test

class ItemsTest {
    init { ConsoleHost.get() }

    @Test
    fun `the items are registered, and each block has its item under its id`() {
        assertIs<NItem>(BuiltInRegistries.ITEM.get(TBSConstants.id("hello")))
        assertIs<GoreItem>(BuiltInRegistries.ITEM.get(TBSConstants.id("gore")))
        for (item in TBSItems.BLOCK_ITEMS) assertEquals(item.get(), BuiltInRegistries.BLOCK.get(item.id).asItem())
    }
}
