package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.logged
import kotlin.test.assertTrue
import net.minecraft.server.ConsoleHost
import org.junit.jupiter.api.Test

class ChatHandlersTest {
    private val host = ConsoleHost.get()

    @Test
    fun `about one chat message in a hundred pops up the alert`() {
        val alerts = logged { repeat(1000) { host.run("...") } }.count { it == "packet thebrokenscript:open_alert_popup to Player" }
        assertTrue(alerts in 1..50, "$alerts")
    }
}
