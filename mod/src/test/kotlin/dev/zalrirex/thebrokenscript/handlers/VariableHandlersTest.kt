package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.api.ext.PlayerExt
import dev.zalrirex.thebrokenscript.vars.MapVariables
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import net.minecraft.server.ConsoleHost
import org.junit.jupiter.api.Test

class VariableHandlersTest {
    private val host = ConsoleHost.get()

    @Test
    fun `a chat message marks its sender as an entity`() {
        host.run("anything at all")
        assertTrue(PlayerExt.getVars(host.player()).playerAnEntity)
    }

    @Test
    fun `entity reputation is clamped to 0 to 2 each level tick`() {
        val vars = host.call { MapVariables.get(host.player().level()) }
        vars.entityReputation = 5
        host.tick(1)
        assertEquals(2, vars.entityReputation)
        vars.entityReputation = -1
        host.tick(1)
        assertEquals(0, vars.entityReputation)
    }
}
