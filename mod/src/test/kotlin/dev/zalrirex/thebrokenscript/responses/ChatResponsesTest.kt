/*
 * Checks Null's replies to chat phrases. Each case says a phrase as the player through the host,
 * runs ticks, and searches the logged broadcasts, sounds and spawns. Before each case the common
 * config is cleared and the player is put back at 0.5, 64, 0.5. After each case all non-player
 * entities are discarded, so summoned chasers or scares do not leak into the next case.
 */
package dev.zalrirex.thebrokenscript.responses

import dev.zalrirex.thebrokenscript.has
import dev.zalrirex.thebrokenscript.logged
import dev.zalrirex.thebrokenscript.setCommon
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import net.minecraft.server.ConsoleHost
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.CsvSource

class ChatResponsesTest {
    private val host = ConsoleHost.get()
    /**
     * Cave sounds are matched as a prefix by startsWith and has, since the rest of the logged line
     * varies.
     */
    private val cave = "sound minecraft:ambient.cave"

    /** Says [line] as the player, runs [ticks] ticks and returns what was logged. */
    private fun say(line: String, ticks: Int = 100) = logged { host.run(line); host.tick(ticks) }

    @BeforeEach
    fun start() {
        setCommon("")
        host.call { host.player().teleportTo(0.5, 64.0, 0.5) }
    }

    @AfterEach
    fun clear() {
        host.call { host.player().serverLevel().allEntities.filter { it !is Player }.forEach(Entity::discard) }
    }

    /**
     * Each row is a phrase and then its reply; the double quotes keep the trailing space in the
     * Herobrine reply, which CsvSource would otherwise trim.
     */
    @ParameterizedTest
    @CsvSource(
        quoteCharacter = '"',
        value = [
            "Void, It's me.",
            "Circuit, <Null> It was all his fault.",
            "clan_build, <Null> Home.",
            "Entity 303, <Null> Ended his own life.",
            "Follow, <Null> Is behind you.",
            "Herobrine, \"<Null> \"",
            "How can I help you?, [?][?][?]",
            "Integrity, <Null> Deep down under the bedrock.",
            "Revuxor, <Null> Poor soul.",
            "Steve, <Null> [0.1]",
        ]
    )
    /**
     * The reply must be absent after 99 ticks and present on tick 100, which pins the delay to
     * exactly 100.
     */
    fun `a phrase gets its reply 100 ticks later`(phrase: String, reply: String) {
        assertFalse(say(phrase, 99).has("broadcast: "))
        assertTrue("broadcast: $reply" in logged { host.tick(1) })
    }

    @Test
    fun `can you see me - yes, hello, then lightning and an overlay`() {
        val out = say("Can you see me?", 220)
        // 220 ticks cover both replies, and exactly two cave sounds are expected.
        assertTrue("broadcast: <Null> Yes." in out && "broadcast: <Null> Hello." in out && out.count { it.startsWith(cave) } == 2)
        assertTrue(out.has("spawned minecraft:lightning_bolt") && "packet thebrokenscript:show_overlay to Player" in out)
    }

    @Test
    fun `friend - the scare is summoned at the player`() {
        val out = say("Friend?")
        assertTrue(out.has("sound thebrokenscript:null_kills_player"))
        assertTrue(out.has("spawned thebrokenscript:null_scare") || out.has("spawned thebrokenscript:null_endgame"))
    }

    @Test
    fun `hello - an error after 500 to 799 ticks`() {
        // The case is silent through 499 ticks, and 300 more reach 799, the end of the 500 to 799
        // window.
        assertFalse(say("Hello", 499).has("broadcast: "))
        val out = logged { host.tick(300) }
        assertTrue("broadcast: <Null> err.type=null.hello" in out && out.has(cave))
    }

    @Test
    fun `null - the end is nigh, the end is null, then the chase`() {
        // 130 ticks cover both lines and the chase spawn.
        val out = say("null", 130)
        assertTrue("broadcast: <Null> The end is nigh" in out && "broadcast: <Null> The end is null" in out)
        assertTrue(out.has("spawned thebrokenscript:null_chase"))
    }

    @Test
    fun `ram2die - rot in hell, and Null is here`() {
        val out = say("xXram2dieXx")
        assertTrue("broadcast: <Null> Rot in hell." in out && out.has("spawned thebrokenscript:null_is_here"))
    }

    @Test
    fun `what do you want - freedom`() {
        val out = say("What do you want?")
        assertTrue("broadcast: <Null> err.type=null.freedom" in out && out.has(cave))
    }

    @Test
    fun `who are you - found anywhere in the message`() {
        val out = say("So... who are you? Tell me")
        // The phrase sits in the middle of a longer message, and the reply is checked only by its
        // err.type=null. prefix.
        assertTrue("broadcast: <Null> err.type=null." in out && out.has(cave))
    }

    @Test
    fun `a whole-message trigger does not fire inside a longer message`() {
        // "Void" inside "the Void" must not match, since that trigger needs the whole message.
        assertFalse(say("the Void").has("broadcast: "))
    }

    @Test
    fun `a trigger fires in another case unless it is case sensitive, as null is`() {
        assertTrue("broadcast: It's me." in say("vOID"))
        // "vOID" still matches Void. "Null" differs in case from the case-sensitive "null", so
        // nothing is broadcast even after 130 ticks.
        assertFalse(say("Null", 130).has("broadcast: "))
    }
}
