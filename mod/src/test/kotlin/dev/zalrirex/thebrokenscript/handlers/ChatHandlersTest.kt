/*
 * Checks two chat handlers through the console host: a chat line now and then sends the alert
 * popup packet, and while a summoned chaser is near, a line is replaced by two error actionbar
 * messages.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.logged
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import net.minecraft.server.ConsoleHost
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import org.junit.jupiter.api.Test

class ChatHandlersTest {
    private val host = ConsoleHost.get()

    @Test
    fun `about one chat message in a hundred pops up the alert`() {
        val alerts = logged { repeat(1000) { host.run("...") } }.count { it == "packet thebrokenscript:open_alert_popup to Player" }
        // 1000 lines at about one in a hundred should give near 10 alerts; the 1..50 bound allows
        // for chance but fails on no alerts or on far too many.
        assertTrue(alerts in 1..50, "$alerts")
    }

    @Test
    fun `chat is swallowed with an error while a chaser is within 4000 blocks`() {
        host.run("/summon thebrokenscript:siluet_chase 1000 64 0")
        val out = logged { host.run("hi there"); host.tick(20) }
        // Non-player entities are discarded before the asserts, so the summoned chaser is removed
        // even when an assert fails.
        host.call { host.player().serverLevel().allEntities.filter { it !is Player }.forEach(Entity::discard) }
        assertFalse("<Player> hi there" in out)
        assertTrue("actionbar Player: IMPORT minecraft.chatengine" in out && "actionbar Player: Unexpected_error.returnedvalue=-1" in out)
    }
}
