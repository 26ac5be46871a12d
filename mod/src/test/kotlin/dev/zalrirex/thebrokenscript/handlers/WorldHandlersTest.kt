/*
 * Checks world handlers around the console host's player. These cover what happens at depth, the
 * difficulty reset, a block-pattern trigger, the spawning and hitting of null miners, and circuit
 * stalkers near the player. Some cases run real ticks and others post single NeoForge events or
 * call a handler directly; then they search the logged lines for sounds, spawns and removals.
 * After each case the player is teleported back to the overworld at 0.5, 64, 0.5, because some
 * cases leave them underground or in another dimension.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.entity.circuit.NewCircuitEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullMiningEntity
import dev.zalrirex.thebrokenscript.has
import dev.zalrirex.thebrokenscript.logged
import dev.zalrirex.thebrokenscript.place
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import net.minecraft.core.BlockPos
import net.minecraft.server.ConsoleHost
import net.minecraft.world.Difficulty
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent
import net.neoforged.neoforge.event.level.BlockEvent
import net.neoforged.neoforge.event.tick.PlayerTickEvent
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class WorldHandlersTest {
    private val host = ConsoleHost.get()
    private val player get() = host.player()
    private val level get() = player.serverLevel()

    /**
     * Flag 3 both updates neighbours and sends the change to clients.
     */
    private fun set(pos: BlockPos, state: BlockState) = level.setBlock(pos, state, 3)

    @AfterEach
    fun back() { host.call { player.teleportTo(host.server().overworld(), 0.5, 64.0, 0.5, 0f, 0f) } }

    @Test
    fun `a player at or below y -80 is told ERR INTEGRITY once and moved to day_b`() {
        // y -80.5 is below -80, so one tick must give exactly one ERR.INTEGRITY line, the move to
        // day_b and slow falling.
        val out = logged { host.call { player.setPos(0.5, -80.5, 0.5) }; host.tick(1) }
        assertEquals(1, out.count { it == "actionbar Player: ERR.INTEGRITY" })
        assertTrue("Player moved to thebrokenscript:day_b" in out && player.hasEffect(MobEffects.SLOW_FALLING))
    }

    @Test
    fun `deepslate around a player below y 10 turns to stone`() {
        val pos = BlockPos(3, 5, 0)
        // The deepslate is three blocks east at y 5, beside a player at y 5, which is below 10;
        // the case then waits 200 ticks before checking.
        host.call { player.setPos(0.5, 5.0, 0.5); set(pos, Blocks.DEEPSLATE.defaultBlockState()) }
        host.tick(200)
        assertTrue(host.call { level.getBlockState(pos).`is`(Blocks.STONE) })
    }

    @Test
    fun `peaceful is set back to easy after the server tick`() {
        host.call { host.server().setDifficulty(Difficulty.PEACEFUL, true) }
        assertTrue("difficulty set to easy" in logged { host.tick(1) })
    }

    @Test
    fun `a block placed on netherrack over mossy cobblestone ringed with gold plays the curved spawn`() {
        val top = BlockPos(40, 70, 40)
        val out = logged {
            host.call {
                set(top.below(), Blocks.NETHERRACK.defaultBlockState())
                set(top.offset(0, -2, 0), Blocks.MOSSY_COBBLESTONE.defaultBlockState())
                // Gold goes on the four sides of the mossy cobblestone two blocks under top, with
                // netherrack between; the place event is posted for top without setting a block
                // there.
                for ((x, z) in listOf(1 to 0, -1 to 0, 0 to 1, 0 to -1)) set(top.offset(x, -2, z), Blocks.GOLD_BLOCK.defaultBlockState())
                NeoForge.EVENT_BUS.post(BlockEvent.EntityPlaceEvent(level, top))
            }
        }
        assertTrue(out.has("sound thebrokenscript:curved_spawn"))
    }

    @Test
    fun `a player enclosed below y 40 now and then has a null miner spawn 10 east and 5 south`() {
        val out = logged {
            host.call {
                // Stone at y 32 and y 29 closes the space above the head and below the feet of a
                // player standing at y 30.
                player.setPos(0.5, 30.0, 0.5)
                set(BlockPos(0, 32, 0), Blocks.STONE.defaultBlockState())
                set(BlockPos(0, 29, 0), Blocks.STONE.defaultBlockState())
                val tick = PlayerTickEvent.Post(player)
                var n = 0
                // The handler is called directly until a miner exists, since it spawns one only
                // now and then; the two-million cap keeps the loop from running forever.
                while (n++ < 2_000_000 && level.allEntities.none { it is NullMiningEntity }) NullMiningSpawner.onPlayerTick(tick)
                level.allEntities.filterIsInstance<NullMiningEntity>().forEach { it.discard() }
            }
        }
        // A player at x 0.5, z 0.5 stands in block (0, 30, 0); 10 east (+x) and 5 south (+z) gives
        // [10, 30, 5].
        assertTrue(out.any { it.startsWith("spawned thebrokenscript:null_mining") && " at [10, 30, 5] " in it })
    }

    @Test
    fun `hitting a null miner plays one of us at the nearest player and removes it 5 ticks on`() {
        val out = logged {
            host.call {
                NeoForge.EVENT_BUS.post(AttackEntityEvent(player, place(level, TBSEntities.NULL_MINING.get(), 3.5)))
            }
            // The five ticks let the delayed removal take place inside the logged block.
            host.tick(5)
        }
        assertTrue(out.has("sound thebrokenscript:one_of_us") && out.has("removed thebrokenscript:null_mining"))
    }

    @Test
    fun `a circuit stalker within 5 blocks of a player is consumed into a scare or a chaser at the end of the player's gaze`() {
        val out = logged {
            host.call {
                // The day time is saved before the player tick event and put back after it.
                val day = level.dayTime
                place(level, TBSEntities.CIRCUIT_STALK.get(), 3.5)
                NeoForge.EVENT_BUS.post(PlayerTickEvent.Post(player))
                level.setDayTime(day)
            }
        }
        assertTrue(out.has("removed thebrokenscript:circuit_stalk"))
        // Either outcome passes, because the consumed stalker becomes either the scare or the
        // chaser.
        assertTrue(out.has("sound thebrokenscript:integrity_watching") || out.has("spawned thebrokenscript:circuit#"))
        // Any spawned chaser is removed, so it does not carry over into later cases.
        host.call { level.allEntities.filterIsInstance<NewCircuitEntity>().forEach { it.discard() } }
    }
}
