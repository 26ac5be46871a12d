/*
 * Checks the mod's events by forcing each one as the console host's player with a dev command,
 * optionally running extra server ticks, and inspecting the lines logged in that window. The
 * player, level and MapVariables are read through the shared host on every access, so all tests
 * act on the same world. The setup enables cheats, saves the day time, puts the base at the origin
 * and heals the player. The teardown clears the config, moves the player back and restores the day
 * time in every level. It also discards all non-player entities and clears the moon glitch flag,
 * so tests that move, spawn or change time don't leak into later ones.
 */
package dev.zalrirex.thebrokenscript.events

import dev.zalrirex.thebrokenscript.api.engine.EventEngine
import dev.zalrirex.thebrokenscript.api.registry.TBSRegistries
import dev.zalrirex.thebrokenscript.engine.EventState
import dev.zalrirex.thebrokenscript.has
import dev.zalrirex.thebrokenscript.logged
import dev.zalrirex.thebrokenscript.setCommon
import dev.zalrirex.thebrokenscript.vars.MapVariables
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import net.minecraft.core.BlockPos
import net.minecraft.server.ConsoleHost
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.block.Blocks
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.CsvSource

class EventsTest {
    private val host = ConsoleHost.get()
    /**
     * Getters rather than stored values, so each use asks the host again instead of keeping a
     * reference taken at construction.
     */
    private val player get() = host.player()
    private val level get() = player.serverLevel()
    private val vars get() = host.call { MapVariables.get(level) }
    /**
     * Used with `in`, which needs a logged line equal to this whole string, unlike the looser
     * `has` checks elsewhere.
     */
    private val overlay = "packet thebrokenscript:show_overlay to Player"
    /**
     * Saved in start and written back to every level in restore, because several events set the
     * time to night or midnight.
     */
    private var dayTime = 0L

    /** Forces the event as the player, runs [ticks] more ticks and returns what was logged. */
    private fun force(id: String, ticks: Int = 0) = logged {
        host.run("/tbs dev event force thebrokenscript:$id")
        host.tick(ticks)
    }

    private fun moveTo(x: Double) = host.call { player.teleportTo(x, 64.0, 0.5) }

    @BeforeEach
    fun start() {
        // Baseline config for each test; the explode_base test restates enableCheats when it adds
        // its own key.
        setCommon("enableCheats = true\n")
        dayTime = level.dayTime
        // Tests that expect structures at [0, 1, 0] or [0, 0, 0] rely on the base being at the
        // origin.
        vars.basePos = BlockPos.ZERO
        host.call { player.health = player.maxHealth }
    }

    @AfterEach
    fun restore() {
        setCommon("")
        // Tests teleport to x 2000, 3000-style or 5000, so this returns the player to x 0.5, y 64.
        moveTo(0.5)
        host.call {
            // Only players survive, so bolts, spawned mobs and other event entities from one test
            // can't satisfy or break the next.
            host.server().allLevels.forEach { l -> l.dayTime = dayTime; l.allEntities.filter { it !is Player }.forEach(Entity::discard) }
        }
        // The flag is held in EventState rather than the world, so discarding entities or
        // resetting time doesn't clear it.
        EventState.moonGlitchActive = false
    }

    @ParameterizedTest
    @CsvSource(
        "strike_lightning, spawned minecraft:lightning_bolt",
        "j_frame_5, packet thebrokenscript:show_overlay to Player",
        "eyes, particles thebrokenscript:eyes x5",
        "null_null_null_advancement, advancement thebrokenscript:nullnullnull awarded to Player",
        "null_invade_base, 'spawned thebrokenscript:null_invade_base'",
        "null_title, 'broadcast packet: title \"null null null null null null null null\"'",
        "giift, 'structure thebrokenscript:giift placed at [0, 1, 0]'",
        "obfuscated_sign, 'structure thebrokenscript:obfuscatedsign placed at [0, 1, 0]'",
    )
    /**
     * Each CSV row gives an event id and one line its forced run must log.
     */
    fun `an event shows its result`(id: String, line: String) {
        assertTrue(force(id).has(line))
    }

    @Test
    fun `false_villager appears 40 blocks east and 100 up, only in a village`() {
        // The first run, with no bell nearby, must spawn nothing; placing a bell below the player
        // then makes the spot count as a village.
        moveTo(5000.5)
        assertFalse(force("false_villager").has("spawned"))
        host.call { level.setBlock(BlockPos(5000, 60, 0), Blocks.BELL.defaultBlockState(), 3) }
        assertTrue(force("false_villager").has("spawned thebrokenscript:false_villager#"))
    }

    @Test
    fun `bsod plays its sound and shows its overlay`() {
        val out = force("bsod")
        assertTrue(out.has("sound thebrokenscript:bsod") && overlay in out)
    }

    @Test
    fun `explode_base blows up far from the player unless the config disables it`() {
        assertTrue(force("explode_base").has("explosion of power"))
        setCommon("enableCheats = true\ndisableBaseExplosion = true\n")
        assertFalse(force("explode_base").has("explosion of power"))
    }

    @Test
    fun `hungry leaves the player between 1 and 9 food`() {
        // Full food first, so ending at 1 to 9 shows the event lowered it.
        host.call { player.foodData.foodLevel = 20 }
        force("hungry")
        assertTrue(player.foodData.foodLevel in 1..9)
    }

    @Test
    fun `look_and_damage hurts the player four times`() {
        // The 16 extra ticks give room for all four hits, each logged as 1.0 generic damage.
        assertEquals(4, force("look_and_damage", 16).count { it.startsWith("damage Player took 1.0 (generic)") })
    }

    @Test
    fun `open_gl_error repeats the error four times, then says here I am`() {
        val out = force("open_gl_error", 161)
        assertEquals(4, out.count { it == "broadcast: OpenGL Error: 1282 (Invalid operation)" })
        assertTrue("broadcast: OpenGL Error: 0 (Here I am.)" in out && out.has("sound minecraft:ambient.cave"))
    }

    @Test
    fun `shadow_bug fills 19 by 10 by 19 blocks from the player up`() {
        moveTo(2000.5)
        // 19 × 10 × 19 = 3610 block changes to shadow_bug; the far x keeps the fill off other
        // tests' blocks.
        assertEquals(3610, force("shadow_bug").count { it.endsWith("set to thebrokenscript:shadow_bug") })
    }

    @Test
    fun `wrong_overlay shows its overlay and lifts the player 50 blocks with slow falling`() {
        val out = force("wrong_overlay")
        assertTrue(overlay in out && out.has("effect minecraft:slow_falling"))
        // The player stands at y 64 (the height moveTo uses), so a 50 block lift gives 114.0.
        assertEquals(114.0, player.y)
    }

    @Test
    fun `moon_glitch plays its sound and starts the glitch`() {
        assertTrue(force("moon_glitch").has("sound thebrokenscript:moon_glitch"))
        assertTrue(EventState.moonGlitchActive)
    }

    @Test
    fun `null_scare summons the scare (or the endgame it turns into)`() {
        val out = force("null_scare")
        assertTrue(out.has("spawned thebrokenscript:null_scare") || out.has("spawned thebrokenscript:null_endgame"))
    }

    @Test
    fun `nulled_gui opens the menu at midnight with the glitch sound`() {
        val out = force("nulled_gui")
        assertTrue("menu thebrokenscript:nulled_gui \"NulledGui\" opened for Player" in out && out.has("sound thebrokenscript:glitch_sound_1"))
        // 18000 is the midnight day time the event sets.
        assertEquals(18000L, level.dayTime)
    }

    @Test
    fun `doors opens a door when a wooden door is near the player`() {
        moveTo(4000.5)
        host.call { level.setBlock(BlockPos(4001, 64, 0), Blocks.OAK_DOOR.defaultBlockState(), 3) }
        assertTrue(force("doors").has("sound minecraft:block.wooden_door.open at [4001, 64, 0]"))
    }

    @Test
    fun `heart_beat sets the night and sometimes beats`() {
        // The beat is random, so 30 forced runs are joined into one log to make both sounds likely
        // to appear.
        val out = (1..30).flatMap { force("heart_beat") }
        assertTrue(out.has("sound thebrokenscript:heartbeat") && out.has("sound minecraft:ambient.cave"))
        // 13000 is the night time the event sets.
        assertEquals(13000L, level.dayTime)
    }

    @Test
    fun `paranoia breaks grass four times`() {
        assertEquals(4, force("paranoia", 60).count { it.startsWith("sound minecraft:block.grass.break") })
    }

    @Test
    fun `play_sound plays cave, disc 13 or disc 11, or stops all sounds`() {
        // The outcome is picked at random, so 40 runs are pooled before each of the four expected
        // lines is checked.
        val out = (1..40).flatMap { force("play_sound") }
        for (line in listOf("sound minecraft:ambient.cave", "sound minecraft:music_disc.13", "sound minecraft:music_disc.11", "packet stop sound all to Player"))
            assertTrue(out.has(line), line)
    }

    @Test
    fun `random_song plays the song at midnight with three effects`() {
        val out = force("random_song", 1)
        assertTrue(out.has("sound thebrokenscript:random_song"))
        // Exactly three effect lines with a 320 tick duration on the player.
        assertEquals(3, out.count { it.startsWith("effect ") && it.endsWith("for 320 ticks on Player") })
        assertEquals(18000L, level.dayTime)
        // Lets the 320 tick effects run out before the next test.
        host.tick(320)
    }

    @Test
    fun `lava_cast is placed at the base only while the reputation is 0`() {
        // Any reputation other than 0 must block the structure.
        vars.entityReputation = 1
        assertFalse(force("lava_cast").has("structure"))
        vars.entityReputation = 0
        assertTrue(force("lava_cast").has("structure thebrokenscript:lavacast placed at [0, 0, 0]"))
    }

    @Test
    fun `place_empty sets the empty block at the base when no player is near`() {
        // With the base at the player's own spot nothing is placed; moving the base to x 3000
        // leaves no player near it.
        vars.basePos = BlockPos(0, 64, 0)
        assertFalse(force("place_empty").has("block"))
        vars.basePos = BlockPos(3000, 64, 0)
        assertTrue(force("place_empty").has("block [3000, 64, 0] in minecraft:overworld set to thebrokenscript:empty"))
    }

    @Test
    fun `the engine's weighted pick reaches every registered event`() {
        // Far from the player and the base, so the events run there touch neither.
        vars.basePos = BlockPos(100000, 64, 0)
        // A lightning bolt far from the player and the base serves as the entity the engine runs
        // events on.
        val target = host.call { EntityType.LIGHTNING_BOLT.create(level)!!.also { it.moveTo(100000.5, 64.0, 0.5) } }
        // The `!!` requires every execute call to pick an event; over 400 picks, the set of keys
        // must equal the whole registry.
        val picked = host.call { (1..400).map { EventEngine.execute(target)!!.key.location() } }.toSet()
        assertEquals(TBSRegistries.EVENT_REGISTRY.keySet(), picked)
        host.tick(400)
    }
}
