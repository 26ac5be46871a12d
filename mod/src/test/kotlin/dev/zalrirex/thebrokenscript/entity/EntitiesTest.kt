package dev.zalrirex.thebrokenscript.entity

import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt
import dev.zalrirex.thebrokenscript.entity.integrity.IntegrityEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullIsHereEntity
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import java.nio.file.Files
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import net.minecraft.core.BlockPos
import net.minecraft.server.ConsoleHost
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.Vec3
import net.neoforged.fml.config.ConfigTracker
import net.neoforged.fml.config.ModConfig
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class EntitiesTest {
    private val host = ConsoleHost.get()
    private val level get() = host.player().serverLevel()

    /** The lines logged while [block] runs. */
    private fun logged(block: () -> Unit): List<String> {
        val before = ConsoleHost.output().size
        block()
        return ConsoleHost.output().drop(before)
    }

    private fun List<String>.has(prefix: String) = any { it.startsWith(prefix) }

    private fun setCommon(text: String) {
        val dir = Files.createTempDirectory("config")
        Files.writeString(dir.resolve("thebrokenscript-common.toml"), text)
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, dir)
    }

    /** Puts an entity in the level past its spawn hook, which lets only some spawns through. */
    private fun place(type: EntityType<*>, x: Double): Entity =
        host.call { type.create(level)!!.also { it.moveTo(x, 64.0, 0.5); level.addFreshEntity(it) } }

    @AfterEach
    fun clear() {
        host.call { level.allEntities.filter { it !is Player }.forEach(Entity::discard) }
        setCommon("")
    }

    @Test
    fun `null family - the endgame announces itself then strikes, the flyer leaves near a player, a kill by Null is Here bans`() {
        val endgame = logged { host.run("/summon thebrokenscript:null_endgame 3 64 3"); host.tick(40) }
        assertTrue("broadcast: HERE I AM" in endgame && endgame.has("sound thebrokenscript:the_end_is_near"))
        assertTrue(endgame.has("removed thebrokenscript:null_endgame") && endgame.has("damage Player took 100.0 (out_of_world)"))

        val flying = logged { host.run("/summon thebrokenscript:null_flying 0 64 6"); host.tick(1) }
        assertTrue(flying.has("sound thebrokenscript:null_sad") && flying.has("removed thebrokenscript:null_flying"))
        assertTrue(flying.has("damage Player") || flying.has("spawned thebrokenscript:null_is_here"))

        val kill = logged {
            host.run("/summon thebrokenscript:null_is_here 0 64 8")
            host.tick(1)
            host.call {
                val nullIsHere = level.allEntities.first { it is NullIsHereEntity } as LivingEntity
                host.player().hurt(level.damageSources().mobAttack(nullIsHere), 1000f)
            }
            host.tick(1)
        }
        assertTrue(kill.has("sound thebrokenscript:null_is_here_loop"))
        assertTrue(kill.has("spawned thebrokenscript:ban") && kill.has("removed thebrokenscript:null_is_here"))
        assertTrue("disconnect Player: You are not whitelisted on this server." in kill)
    }

    @Test
    fun `the null miner digs down to the nearest player's height and takes no ordinary damage`() {
        val miner = host.call { EntityTypeExt.trySummon(TBSEntities.NULL_MINING.get(), level, Vec3(0.5, 70.0, 4.5)) as LivingEntity }
        val out = logged { host.tick(10) }
        assertEquals(64.0, miner.y)
        assertTrue(out.has("effect minecraft:slowness x56"))
        assertFalse(host.call { miner.hurt(level.damageSources().generic(), 5f) })
        assertEquals(100f, miner.health)
    }

    @Test
    fun `a jumpscare is cancelled while random jumpscares are off, otherwise it scares or turns into the endgame`() {
        setCommon("disableRandomJumpscares = true\n")
        assertTrue("command failed Player: Unable to summon entity" in logged { host.run("/summon thebrokenscript:null_scare 0 64 3") })
        setCommon("")
        val out = logged { host.run("/summon thebrokenscript:null_scare 0 64 3"); host.tick(40) }
        assertTrue(out.has("sound thebrokenscript:null_kills_player") && out.has("removed thebrokenscript:null_scare") || out.has("spawned thebrokenscript:null_endgame"))
    }

    @Test
    fun `misc family - void holes and random structures act then cancel their own spawn, the ban entity leaves when banning is off`() {
        val corruption = logged { host.run("/summon thebrokenscript:corruption 10 64 10") }
        assertTrue("command failed Player: Unable to summon entity" in corruption)
        assertTrue("block [11, 64, 10] in minecraft:overworld set to minecraft:redstone_torch" in corruption)

        val structure = logged { assertNull(host.call { EntityTypeExt.trySummon(TBSEntities.RANDOM_STRUCTURE.get(), level, BlockPos(20, 64, 20)) }) }
        assertFalse(structure.has("spawned"))

        setCommon("disableBanning = true\n")
        val ban = logged { host.run("/summon thebrokenscript:ban 0 64 0"); host.tick(1) }
        assertTrue(ban.has("removed thebrokenscript:ban") && !ban.has("disconnect"))
    }

    @Test
    fun `integrity family - the integrity hunts the nearest player in a cloud of particles and ignores a player's blows`() {
        val time = level.dayTime
        val out = logged { host.run("/summon thebrokenscript:integrity 30 64 0"); host.tick(1) }
        host.call { level.dayTime = time }
        assertTrue(out.has("particles thebrokenscript:null_particle x100"))
        val integrity = host.call { level.allEntities.first { it is IntegrityEntity } as IntegrityEntity }
        assertEquals(host.player(), integrity.target)
        assertFalse(host.call { integrity.hurt(level.damageSources().playerAttack(host.player()), 5f) })
    }

    @Test
    fun `the rest - the sub-anomaly turns water beside it to cobblestone, the faraway one vanishes near a player with a scare, the stare turns and slows lookable mobs then leaves, Herobrine leaves once a player is within 100`() {
        host.call { level.setBlock(BlockPos(-30, 64, 1), Blocks.WATER.defaultBlockState(), 3) }
        val anomaly = logged { host.run("/summon thebrokenscript:sub_anomaly_1 -30 64 0"); host.tick(1) }
        assertTrue("block [-30, 64, 1] in minecraft:overworld set to minecraft:cobblestone" in anomaly && anomaly.has("particles thebrokenscript:null_particle x2"))

        val faraway = logged { place(TBSEntities.FARAWAY.get(), 20.5); host.tick(1) }
        assertTrue(faraway.has("removed thebrokenscript:faraway") && faraway.has("sound thebrokenscript:null_kills_player"))
        assertTrue("packet thebrokenscript:show_overlay to Player" in faraway && faraway.has("particles thebrokenscript:"))

        val herobrine = place(TBSEntities.HEROBRINE.get(), 300.5) as LivingEntity
        val out = logged { host.run("/summon thebrokenscript:stare 302 64 0"); host.tick(3) }
        assertTrue(out.has("effect minecraft:slowness x56 for 60 ticks on thebrokenscript:herobrine") && out.has("removed thebrokenscript:stare"))
        assertTrue(herobrine.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) && !herobrine.isRemoved)

        host.call { herobrine.teleportTo(50.0, 64.0, 0.0) }
        host.tick(1)
        assertTrue(herobrine.isRemoved)
    }
}
