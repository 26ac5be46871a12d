package dev.zalrirex.thebrokenscript.block

import dev.zalrirex.thebrokenscript.api.util.BlockBreakHelper
import dev.zalrirex.thebrokenscript.block.entity.WhiteBlockEntity
import dev.zalrirex.thebrokenscript.registry.TBSBlocks
import dev.zalrirex.thebrokenscript.registry.TBSItems
import dev.zalrirex.thebrokenscript.world.inventory.PcGuiMenu
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.server.ConsoleHost
import net.minecraft.world.InteractionHand
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.BlockHitResult
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNull
import org.junit.jupiter.api.Test

class BlocksTest {
    private val host = ConsoleHost.get()
    private val level get() = host.server().overworld()

    @Test
    fun `using the console opens its menu`() {
        val pos = BlockPos(3, 64, 0)
        val menu = host.call {
            level.setBlock(pos, TBSBlocks.CONSOLE.get().defaultBlockState(), 3)
            level.getBlockState(pos).useItemOn(ItemStack(TBSItems.HELLO.get()), level, host.player(), InteractionHand.MAIN_HAND,
                BlockHitResult(pos.center, Direction.UP, pos, false))
            host.player().containerMenu
        }
        assertIs<PcGuiMenu>(menu)
        assertContains(ConsoleHost.output(), "menu thebrokenscript:pc_gui \"Alternate Console Block\" opened for Player")
    }

    @Test
    fun `the white block keeps nine slots, signals how full they are and drops them when broken`() {
        val pos = BlockPos(5, 64, 0)
        val signal = host.call {
            level.setBlock(pos, TBSBlocks.WHITE.get().defaultBlockState(), 3)
            val box = level.getBlockEntity(pos) as WhiteBlockEntity
            assertEquals(9, box.containerSize)
            box.setItem(0, ItemStack(TBSItems.HELLO.get(), 64))
            box.setItem(8, ItemStack(TBSItems.GORE.get(), 2))
            level.getBlockState(pos).getAnalogOutputSignal(level, pos).also {
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)
            }
        }
        assertEquals(2, signal)
        assertNull(host.call { level.getBlockEntity(pos) })
        val out = ConsoleHost.output()
        assertContains(out, "dropped 64 thebrokenscript:hello at $pos in minecraft:overworld")
        assertContains(out, "dropped 2 thebrokenscript:gore at $pos in minecraft:overworld")
    }

    @Test
    fun `a chaser breaks what can be broken, not bedrock`() {
        val stone = BlockPos(7, 64, 0)
        val bedrock = BlockPos(7, 65, 0)
        host.call {
            level.setBlock(stone, Blocks.STONE.defaultBlockState(), 3)
            level.setBlock(bedrock, Blocks.BEDROCK.defaultBlockState(), 3)
            BlockBreakHelper.tryBreakCircuit(level, stone)
            BlockBreakHelper.tryBreakCircuit(level, bedrock)
        }
        assertEquals(Blocks.AIR, host.call { level.getBlockState(stone).block })
        assertEquals(Blocks.BEDROCK, host.call { level.getBlockState(bedrock).block })
    }
}
