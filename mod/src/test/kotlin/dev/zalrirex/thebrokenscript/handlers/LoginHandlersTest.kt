/*
 * Checks messages sent at server start and at login, and the timed events a login starts. The
 * multiplayer case counts its 18000 ticks from the first login, and the singleplayer case from a
 * login event posted by hand.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.engine.EventState
import dev.zalrirex.thebrokenscript.has
import dev.zalrirex.thebrokenscript.logged
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import net.minecraft.server.ConsoleHost
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.entity.player.PlayerEvent
import org.junit.jupiter.api.Test

class LoginHandlersTest {
    private val host = ConsoleHost.get()

    @Test
    fun `the server start warns once of the world-gen mod beside it`() {
        // This counts over all output since start, so a repeated warning would show up as 2.
        assertEquals(1, ConsoleHost.output().count { it == "server: TBS ERROR: REMOVE WORLD GEN MODS!" })
    }

    @Test
    fun `a multiplayer login warns of bugs, and 18000 ticks after the first one Null joins`() {
        assertTrue("chat Player: <Integrity> It seems that you are playing in a multiplayer world. You will encounter lots of bugs." in ConsoleHost.output())
        // This ticks up to server tick 18000, or one tick if the server is already past it; maxOf
        // keeps the count from being zero or negative.
        host.tick(maxOf(1, 18000 - host.server().tickCount))
        assertTrue("broadcast: Null joined the game" in ConsoleHost.output())
    }

    @Test
    fun `a singleplayer login announces the player, and the moon glitches from 12000 ticks on for 6000`() {
        host.run("client")
        // `logged` wraps only this posted event, so lines from the earlier start-up login are not
        // counted.
        val joined = logged { host.call { NeoForge.EVENT_BUS.post(PlayerEvent.PlayerLoggedInEvent(host.player())) } }
        assertTrue("broadcast: Player joined the game" in joined && joined.none { "<Integrity>" in it })
        // After 12000 ticks the glitch sound and flag must be on; 6000 ticks later the flag must
        // be off again.
        assertTrue(logged { host.tick(12000) }.has("sound thebrokenscript:moon_glitch"))
        assertTrue(EventState.moonGlitchActive)
        host.tick(6000)
        assertFalse(EventState.moonGlitchActive)
    }
}
