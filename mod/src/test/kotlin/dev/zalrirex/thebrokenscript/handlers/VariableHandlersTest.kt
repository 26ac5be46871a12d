/*
 * Checks the handlers that keep the mod's saved variables up to date during play. Chat sets a
 * per-player flag. Level ticks clamp the entity reputation and clear the spawned-entity flag. A
 * player's sleep sets the home position. A jukebox click marks the creepy disc as played. Nearby
 * circuit entities set or reset other fields. Most cases post one NeoForge event inside host.call
 * and then read the MapVariables object for the player's level, so a single handler runs without
 * whole server ticks.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.api.ext.PlayerExt
import dev.zalrirex.thebrokenscript.logged
import dev.zalrirex.thebrokenscript.place
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.vars.MapVariables
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import net.minecraft.core.BlockPos
import net.minecraft.server.ConsoleHost
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.block.Blocks
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.entity.player.CanContinueSleepingEvent
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent
import net.neoforged.neoforge.event.tick.LevelTickEvent
import net.neoforged.neoforge.event.tick.PlayerTickEvent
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
        // 5 is above the ceiling of 2 and -1 is below the floor of 0; one tick in each case must
        // pull the value to the nearest bound.
        vars.entityReputation = 5
        host.tick(1)
        assertEquals(2, vars.entityReputation)
        vars.entityReputation = -1
        host.tick(1)
        assertEquals(0, vars.entityReputation)
    }

    @Test
    fun `a player's sleep makes the bed the home and clears the circuit flag, a pig's does not`() {
        val vars = host.call { MapVariables.get(host.player().level()) }
        host.call {
            vars.homePos = BlockPos.ZERO
            vars.hasCircuitSpawned = true
            // The pig sleeps at 9.5, 64, 9.5. If its sleep were handled, homePos would become (9,
            // 64, 9) and the flag would clear, so ZERO and true show it was ignored.
            NeoForge.EVENT_BUS.post(CanContinueSleepingEvent(EntityType.PIG.create(host.player().level())!!.apply { moveTo(9.5, 64.0, 9.5) }))
        }
        assertEquals(BlockPos.ZERO to true, vars.homePos to vars.hasCircuitSpawned)
        host.call {
            NeoForge.EVENT_BUS.post(CanContinueSleepingEvent(host.player()))
        }
        // The player's own sleep must move homePos to the player's block and clear
        // hasCircuitSpawned.
        assertEquals(host.player().blockPosition() to false, vars.homePos to vars.hasCircuitSpawned)
    }

    @Test
    fun `right-clicking by a jukebox with disc 11 in hand marks the creepy disc played, with one burst of null particles`() {
        val vars = host.call { MapVariables.get(host.player().level()) }
        val pos = BlockPos(20, 64, 20)
        val out = logged {
            host.call {
                val player = host.player()
                // The jukebox sits at offset (1, 0, -3) from the clicked block, not on it, so the
                // handler has to find the jukebox near the click.
                player.level().setBlock(pos.offset(1, 0, -3), Blocks.JUKEBOX.defaultBlockState(), 3)
                player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(Items.MUSIC_DISC_11))
                NeoForge.EVENT_BUS.post(PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos))
                // The hand is emptied again, so disc 11 is not left with the player after this
                // case.
                player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY)
            }
        }
        assertTrue(vars.hasPlayedCreepyDisc)
        // One click must give exactly one line of 40 null particles.
        assertEquals(1, out.count { it.startsWith("particles thebrokenscript:null_particle x40 ") })
    }

    @Test
    fun `by day the circuit flag tells whether a circuit starer is in the level, and the spawned-entity flag clears each level tick`() {
        val vars = host.call { MapVariables.get(host.player().level()) }
        val flags = host.call {
            val level = host.player().serverLevel()
            val day = level.dayTime
            // Noon (6000) puts the check in daytime; the old time is restored after both rounds.
            level.setDayTime(6000)
            fun ticked(): List<Boolean> {
                // The spawned-entity flag is set to true before every round, so a false result
                // shows the level ticks cleared it.
                vars.hasSpawnedEntity = true
                repeat(30) { NeoForge.EVENT_BUS.post(LevelTickEvent.Post(level)) }
                return listOf(vars.hasCircuitSpawned, vars.hasSpawnedEntity)
            }
            val stare = place(level, TBSEntities.CIRCUIT_STARE.get(), 100.5)
            val with = ticked()
            stare.discard()
            (with + ticked()).also { level.setDayTime(day) }
        }
        // The first round runs with the starer, giving circuit true and spawned false. The second
        // runs without it, giving both false.
        assertEquals(listOf(true, false, false, false), flags)
    }

    @Test
    fun `the no-way-out frame resets while no circuit is within 1000 blocks of the player`() {
        val vars = host.call { MapVariables.get(host.player().level()) }
        val frames = host.call {
            val player = host.player()
            val circuit = place(player.level(), TBSEntities.CIRCUIT.get(), 900.5)
            // Frame 5 must survive one player tick with the circuit near, then reset to 0 on the
            // next tick after the circuit is discarded.
            vars.noWayOutFrame = 5
            NeoForge.EVENT_BUS.post(PlayerTickEvent.Post(player))
            val near = vars.noWayOutFrame
            circuit.discard()
            NeoForge.EVENT_BUS.post(PlayerTickEvent.Post(player))
            near to vars.noWayOutFrame
        }
        assertEquals(5 to 0, frames)
    }
}
