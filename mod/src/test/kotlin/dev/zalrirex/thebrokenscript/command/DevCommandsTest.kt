/*
 * Drives the /tbs dev commands through the console host and checks their replies, the packets they
 * log and the state they change, read back through MapVariables, EventState and the levels. Cheats
 * are turned on before each test and off after it through the common config. State carries over
 * between tests on the shared host, so tests first set what they depend on, such as turning an
 * effect off before toggling it.
 */
package dev.zalrirex.thebrokenscript.command

import dev.zalrirex.thebrokenscript.logged
import dev.zalrirex.thebrokenscript.setCommon
import dev.zalrirex.thebrokenscript.api.registry.TBSRegistries
import dev.zalrirex.thebrokenscript.api.util.ChunkHelper
import dev.zalrirex.thebrokenscript.block.entity.WhiteBlockEntity
import dev.zalrirex.thebrokenscript.engine.EventState
import dev.zalrirex.thebrokenscript.registry.TBSBlocks
import dev.zalrirex.thebrokenscript.registry.TBSItems
import dev.zalrirex.thebrokenscript.vars.MapVariables
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import net.minecraft.core.BlockPos
import net.minecraft.server.ConsoleHost
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Blocks
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class DevCommandsTest {
    private val host = ConsoleHost.get()
    /**
     * A getter run on the server thread, so each read gets the player's level's current
     * MapVariables.
     */
    private val vars get() = host.call { MapVariables.get(host.player().level()) }

    private fun cheats(on: Boolean) = setCommon("enableCheats = $on\n")

    /** Runs a command and returns what it printed. */
    private fun run(command: String): List<String> = logged { host.run(command) }

    @BeforeEach
    fun enableCheats() = cheats(true)

    @AfterEach
    fun disableCheats() = cheats(false)

    @Test
    fun `dev commands are refused while cheats are off`() {
        // With cheats off, showVHS starts false so the refused command's lack of effect can be
        // seen.
        cheats(false)
        vars.showVHS = false
        assertEquals(listOf("command failed Player: Cheats are not enabled!"), run("/tbs dev vhs on"))
        assertEquals(false, vars.showVHS)
    }

    @Test
    fun `fx chromatic_aberration toggles, enables and disables the effect`() {
        // Turning the effect off first gives toggle a known result, ON.
        run("/tbs dev fx chromatic_aberration off")
        // The toggle syncs the map variables to the player before it replies.
        assertEquals(listOf("packet thebrokenscript:map_variables to Player", "command Player: Chromatic Aberration toggled to: ON"),
            run("/tbs dev fx chromatic_aberration toggle"))
        assertTrue(vars.aberrationEnabled)
        assertTrue("command Player: Chromatic Aberration disabled!" in run("/tbs dev fx chromatic_aberration off"))
        assertEquals(false, vars.aberrationEnabled)
    }

    @Test
    fun `vhs toggles the overlay`() {
        run("/tbs dev vhs off")
        assertTrue("command Player: VHS overlay toggled to: ON" in run("/tbs dev vhs toggle"))
        assertTrue(vars.showVHS)
        // Turns the overlay back off so it does not show in later tests.
        run("/tbs dev vhs off")
    }

    @Test
    fun `moonglitch switches the moon glitch`() {
        assertEquals(listOf("command Player: Set moon glitch mode to ON!"), run("/tbs dev moonglitch on"))
        assertTrue(EventState.moonGlitchActive)
        run("/tbs dev moonglitch off")
        assertEquals(false, EventState.moonGlitchActive)
    }

    @Test
    fun `time sets every level's time of day`() {
        assertEquals(listOf("command Player: Set the time to MIDNIGHT!"), run("/tbs dev time midnight"))
        // Midnight is day time 18000; only the overworld is read back.
        assertEquals(18000L, host.server().overworld().dayTime)
    }

    @Test
    fun `set writes a world flag and syncs it`() {
        assertTrue("command Player: Set hasNullSpawned to ON!" in run("/tbs dev set hasNullSpawned true"))
        assertTrue(vars.hasNullSpawned)
    }

    @Test
    fun `overlay show sends the overlay for its duration, funny adds the vine boom, clear answers`() {
        // The 5s duration is parsed as 100 ticks, at 20 ticks per second.
        assertEquals(listOf("packet thebrokenscript:show_overlay to Player", "command Player: Showing overlay thebrokenscript:textures/screens/blick.png for 100 ticks..."),
            run("/tbs dev overlay show @p thebrokenscript:textures/screens/blick.png 5s"))
        val funny = run("/tbs dev overlay funny Player")
        assertTrue(funny.any { it.startsWith("sound thebrokenscript:vine_boom") } && "packet thebrokenscript:show_overlay to Player" in funny)
        // A name with no player fails with the selector's error.
        assertTrue("command failed Player: No player was found" in run("/tbs dev overlay funny Nobody"))
        assertEquals(listOf("command Player: Cleared all overlays!"), run("/tbs dev overlay clear"))
    }

    @Test
    fun `chunk moveup lifts the blocks of the player's chunk with their contents, chunk clear empties it, at negative coordinates too`() {
        val level = host.server().overworld()
        val box = BlockPos(-3, 60, -3)
        // Stone at (x, y, x): x = -1 stands in chunk (-1, -1), x = 1 in chunk (0, 0).
        val stone = { x: Int, y: Int -> host.call { level.getBlockState(BlockPos(x, y, x)).`is`(Blocks.STONE) } }
        host.call {
            level.setBlock(BlockPos(-1, 60, -1), Blocks.STONE.defaultBlockState(), 3)
            level.setBlock(BlockPos(1, 60, 1), Blocks.STONE.defaultBlockState(), 3)
            level.setBlock(box, TBSBlocks.WHITE.get().defaultBlockState(), 3)
            (level.getBlockEntity(box) as WhiteBlockEntity).setItem(0, ItemStack(TBSItems.HELLO.get(), 5))
            // The player stands at (-0.5, -0.5), in chunk (-1, -1), the chunk the chunk commands
            // act on.
            host.player().teleportTo(-0.5, 64.0, -0.5)
        }
        // Lifting by 5 moves the stone at y 60 in chunk (-1, -1) to y 65 while the stone in chunk
        // (0, 0) stays.
        val moved = run("/tbs dev chunk moveup 5")
        assertTrue(stone(-1, 65) && !stone(-1, 60) && stone(1, 60))
        // The block entity moves up with its block and keeps its 5 items.
        assertEquals("5 thebrokenscript:hello", host.call { (level.getBlockEntity(box.above(5)) as WhiteBlockEntity).getItem(0).toString() })
        // Contents are carried, not dropped, so no item entity spawns.
        assertTrue(moved.none { it.startsWith("spawned minecraft:item") })
        // Clearing sends the emptied chunk to the player.
        assertTrue("packet chunk -1 -1 to Player" in run("/tbs dev chunk clear"))
        assertTrue(!stone(-1, 65) && stone(1, 60))
        // An entity standing at x -16.5 is in chunk -2.
        assertTrue("packet chunk -2 0 to Player" in logged { host.call { ChunkHelper.clearChunk(level, -16.5, 0.5) } })
        // Removes the remaining stone and brings the player back to the origin for later tests.
        host.call { level.setBlock(BlockPos(1, 60, 1), Blocks.AIR.defaultBlockState(), 3); host.player().teleportTo(0.5, 64.0, 0.5) }
    }

    @Test
    fun `event force completes the ids of the registered events`() {
        val dispatcher = host.server().commands.dispatcher
        // Parses a partial id as the player so the dispatcher can suggest completions for it.
        val parse = dispatcher.parse("tbs dev event force thebrokenscript:nu", host.player().createCommandSourceStack())
        // Exactly these registered event ids begin with thebrokenscript:nu, in this order.
        assertEquals(listOf("null_invade_base", "null_null_null_advancement", "null_scare", "null_title", "nulled_gui").map { "thebrokenscript:$it" },
            dispatcher.getCompletionSuggestions(parse).join().list.map { it.text })
    }

    @Test
    fun `event random reports the event it picked, force an unknown id fails`() {
        // Away from the spawn, which some events build on; the picked event's own lines come first.
        host.call { host.player().teleportTo(6000.5, 64.0, 0.5) }
        // Only the last line is kept, the report, as the chosen event may print lines of its own
        // first.
        val picked = run("/tbs dev event random").last()
        // The ticks let the event play out before the player returns to the origin.
        host.tick(321)
        host.call { host.player().teleportTo(0.5, 64.0, 0.5) }
        // The report must name one of the registered event ids.
        assertTrue(TBSRegistries.EVENT_REGISTRY.keySet().any { picked == "command Player: Triggered event $it!" }, picked)
        assertEquals(listOf("command failed Player: Could not find event with id: thebrokenscript:nope"), run("/tbs dev event force thebrokenscript:nope"))
    }
}
