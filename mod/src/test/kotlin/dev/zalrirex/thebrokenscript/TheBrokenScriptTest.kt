/*
 * Tests the server work queue: queueServerWork delays work by a count of server ticks, WorkQueue
 * keeps duplicate entries, and work queued from the test thread instead of inside host.call never
 * runs.
 */
package dev.zalrirex.thebrokenscript

import dev.zalrirex.thebrokenscript.api.queue.WorkQueue
import net.minecraft.server.ConsoleHost
import kotlin.test.assertEquals
import org.junit.jupiter.api.Test

class TheBrokenScriptTest {
    private val host = ConsoleHost.get()

    @Test
    fun `server work runs on the n-th tick and not before, 0 and 1 meaning the next`() {
        val ranAt = mutableMapOf<Int, Int>()
        val start = host.call {
            for (n in listOf(0, 1, 3)) TheBrokenScript.queueServerWork(n) { ranAt[n] = host.server().tickCount }
            host.server().tickCount
        }
        host.tick(2)
        // Delays 0 and 1 both run one tick after queueing, while delay 3 has not run after two
        // ticks.
        assertEquals(mapOf(0 to start + 1, 1 to start + 1), ranAt)
        host.tick(1)
        assertEquals(start + 3, ranAt[3])
    }

    @Test
    fun `one action queued twice for the same tick runs twice`() {
        var runs = 0
        val action = Runnable { runs++ }
        WorkQueue().apply { add(1, action); add(1, action); tick(); tick() }
        assertEquals(2, runs)
    }

    @Test
    fun `work queued off the server thread is dropped`() {
        var ran = false
        TheBrokenScript.queueServerWork(1) { ran = true }
        host.tick(2)
        assertEquals(false, ran)
    }
}
