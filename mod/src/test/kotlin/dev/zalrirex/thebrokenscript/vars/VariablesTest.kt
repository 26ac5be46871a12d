/*
 * Checks that a MapVariables change made on the server reaches the client copy, and that each
 * player's variables count the moon glitch tick by tick and send a player-variables packet.
 */
package dev.zalrirex.thebrokenscript.vars

import dev.zalrirex.thebrokenscript.api.ext.PlayerExt
import dev.zalrirex.thebrokenscript.engine.EventState
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import net.minecraft.core.BlockPos
import net.minecraft.server.ConsoleHost
import net.neoforged.fml.ModLoader
import org.junit.jupiter.api.Test

class VariablesTest {
    private val host = ConsoleHost.get()

    @Test
    fun `a change made on the server reaches the client copy through syncData`() {
        // The client is loaded before the change, so the synced values can be read from
        // clientVariables.
        ModLoader.loadClient()
        host.call {
            val vars = MapVariables.get(host.player().level())
            vars.showVHS = true
            vars.homePos = BlockPos(3, 70, -2)
            vars.syncData(host.player().level())
        }
        assertTrue(MapVariables.clientVariables.showVHS)
        // homePos set on the server arrives as basePos in the client copy.
        assertEquals(BlockPos(3, 70, -2), MapVariables.clientVariables.basePos)
    }

    @Test
    fun `the moon glitch is kept in each player's variables while it lasts`() {
        val vars = PlayerExt.getVars(host.player())
        EventState.moonGlitchActive = true
        host.tick(3)
        // Three ticks with the glitch on give a duration of 3; one tick after it ends resets it to
        // 0.
        assertEquals(3L, vars.moonGlitchDuration)
        EventState.moonGlitchActive = false
        host.tick(1)
        assertEquals(0L, vars.moonGlitchDuration)
        assertTrue(ConsoleHost.output().contains("packet thebrokenscript:player_variables to Player"))
    }
}
