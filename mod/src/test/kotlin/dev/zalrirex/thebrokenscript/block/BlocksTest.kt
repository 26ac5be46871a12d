/*
 * Exercises the mod's blocks on the server's overworld, making all world changes inside host.call
 * and advancing time with host.tick. Each test works at its own coordinates, away from the others.
 * The generator tests share assertSpread, which checks that the generator was copied to the four
 * cells sixteen blocks away and then clears those cells so the spread goes no further in later
 * ticks.
 */
package dev.zalrirex.thebrokenscript.block

import dev.zalrirex.thebrokenscript.api.util.BlockBreakHelper
import dev.zalrirex.thebrokenscript.block.entity.WhiteBlockEntity
import dev.zalrirex.thebrokenscript.registry.TBSBlocks
import dev.zalrirex.thebrokenscript.registry.TBSDimensions
import dev.zalrirex.thebrokenscript.registry.TBSItems
import dev.zalrirex.thebrokenscript.registry.TBSMenus
import net.minecraft.core.BlockPos
import net.minecraft.server.ConsoleHost
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.AABB
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import org.junit.jupiter.api.Test

class BlocksTest {
    private val host = ConsoleHost.get()
    /**
     * A getter, so each use reads the server's current overworld.
     */
    private val level get() = host.server().overworld()

    @Test
    fun `the white block keeps nine slots, shows them in its menu, signals how full they are and drops them when broken`() {
        val pos = BlockPos(5, 64, 0)
        val signal = host.call {
            // Flag 3 both updates neighbours and sends the change to clients.
            level.setBlock(pos, TBSBlocks.WHITE.get().defaultBlockState(), 3)
            val box = level.getBlockEntity(pos) as WhiteBlockEntity
            assertEquals(9, box.containerSize)
            box.setItem(0, ItemStack(TBSItems.HELLO.get(), 64))
            box.setItem(8, ItemStack(TBSItems.GORE.get(), 2))
            // The menu's first nine slots must hold the box's nine stacks in order.
            assertEquals((0..8).map(box::getItem), box.createMenu(1, host.player().inventory, host.player())!!.slots.take(9).map { it.item })
            // The comparator signal is read before the block is removed; with 64 hello in slot 0
            // and 2 gore in slot 8 the test expects 2.
            level.getBlockState(pos).getAnalogOutputSignal(level, pos).also {
                // Replacing the block with air is what makes it drop its stacks as the item
                // entities checked below.
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)
            }
        }
        assertEquals(2, signal)
        // No block entity may remain at the position.
        assertNull(host.call { level.getBlockEntity(pos) })
        // Drops are looked for in a one-block box centred on the removed block.
        val dropped = host.call { level.getEntitiesOfClass(ItemEntity::class.java, AABB.ofSize(pos.center, 1.0, 1.0, 1.0)).map { it.item.toString() } }
        assertEquals(setOf("64 thebrokenscript:hello", "2 thebrokenscript:gore"), dropped.toSet())
    }

    @Test
    fun `the null interface menu shows each of the player's 36 main slots once`() {
        val inventory = host.player().inventory
        val counts = host.call {
            // Slot i holds i+1 items, so each count marks one slot; the sorted counts must be
            // exactly 1 to 36, so a slot shown twice or left out fails.
            for (i in 0 until inventory.containerSize) inventory.setItem(i, ItemStack(TBSItems.HELLO.get(), i + 1))
            // The inventory is emptied in the same call so later tests start with nothing.
            TBSMenus.NULL_INTERFACE_3.get().create(1, inventory).slots.map { it.item.count }.also { inventory.clearContent() }
        }
        assertEquals((1..36).toList(), counts.sorted())
    }

    @Test
    fun `the exit block sends a player standing in it to the overworld`() {
        val player = host.player()
        val elsewhere = host.server().getLevel(TBSDimensions.DAY_B)!!
        host.call {
            player.teleportTo(elsewhere, player.x, player.y, player.z, 0f, 0f)
            elsewhere.setBlock(player.blockPosition(), TBSBlocks.EXIT.get().defaultBlockState(), 3)
            // One tick of the other dimension runs the exit block on the player standing in it.
            elsewhere.tick()
        }
        assertEquals(level, player.level())
    }

    @Test
    fun `a field generator near a player turns to bedrock, places its field below and spreads 16 blocks out`() {
        val pos = BlockPos(0, 40, 64)
        host.call { level.setBlock(pos, TBSBlocks.FIELD_GENERATOR.get().defaultBlockState(), 3) }
        // Five ticks are given for the generator to act.
        host.tick(5)
        assertEquals(Blocks.BEDROCK, blockAt(pos))
        assertSpread(pos, TBSBlocks.FIELD_GENERATOR.get())
        // The field structure, base or tree, is placed five blocks below the generator.
        assertTrue(ConsoleHost.output().any { it.matches(Regex("structure thebrokenscript:field(base|tree) placed at ${Regex.escape(pos.below(5).toString())} .*")) })
    }

    @Test
    fun `a void generator near a player protects its cell, places a void piece and spreads to cells not yet protected`() {
        val pos = BlockPos(0, 40, -64)
        // This cell is protected beforehand, sixteen blocks east, so the spread must not enter it
        // again.
        val done = pos.offset(16, 0, 0)
        host.call {
            level.setBlock(done, TBSBlocks.PROTECTED_VOID.get().defaultBlockState(), 3)
            level.setBlock(pos, TBSBlocks.VOIDEXP_GENERATOR.get().defaultBlockState(), 3)
        }
        host.tick(1)
        assertEquals(TBSBlocks.PROTECTED_VOID.get(), blockAt(pos))
        assertEquals(TBSBlocks.PROTECTED_VOID.get(), blockAt(done))
        assertSpread(pos, TBSBlocks.VOIDEXP_GENERATOR.get(), skip = done)
        assertTrue(ConsoleHost.output().any { it.matches(Regex("structure thebrokenscript:voidexp\\d+ placed at ${Regex.escape(pos.toString())} .*")) })
    }

    private fun blockAt(pos: BlockPos) = host.call { level.getBlockState(pos).block }

    /** The generator stands in the cells 16 blocks away on each side (but [skip]); they are then cleared so the spread stops. */
    private fun assertSpread(pos: BlockPos, generator: Block, skip: BlockPos? = null) {
        // Subtracting skip drops that cell; a null skip matches nothing and all four stay, which
        // leaves a List of nullable positions, hence the !! below.
        val cells = listOf(pos.offset(16, 0, 0), pos.offset(-16, 0, 0), pos.offset(0, 0, 16), pos.offset(0, 0, -16)) - skip
        for (cell in cells) assertEquals(generator, blockAt(cell!!))
        host.call { for (cell in cells) level.setBlock(cell!!, Blocks.AIR.defaultBlockState(), 3) }
    }

    @Test
    fun `a chaser breaks what can be broken, not bedrock`() {
        val stone = BlockPos(7, 64, 0)
        val bedrock = BlockPos(7, 65, 0)
        host.call {
            level.setBlock(stone, Blocks.STONE.defaultBlockState(), 3)
            level.setBlock(bedrock, Blocks.BEDROCK.defaultBlockState(), 3)
            // Both blocks go through the same helper; only the stone may turn to air.
            BlockBreakHelper.tryBreakBlock(level, stone)
            BlockBreakHelper.tryBreakBlock(level, bedrock)
        }
        assertEquals(Blocks.AIR, host.call { level.getBlockState(stone).block })
        assertEquals(Blocks.BEDROCK, host.call { level.getBlockState(bedrock).block })
    }
}
