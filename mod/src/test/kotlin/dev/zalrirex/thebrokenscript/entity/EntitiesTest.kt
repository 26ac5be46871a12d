/*
 * Tests the mod's entities by summoning them by command, by EntityTypeExt.trySummon, or with
 * place, which skips the spawn hook, then ticking and matching the host's log lines by prefix with
 * has. Many outcomes are random, so tests accept any of the outcomes or repeat a try until one
 * passes. After each test every non-player entity is discarded and an empty common config is
 * loaded. Other state, such as flags in MapVariables, day time, game mode and placed blocks,
 * carries over unless a test undoes it. The atNight and underground helpers undo their time or
 * position change in finally.
 */
package dev.zalrirex.thebrokenscript.entity

import dev.zalrirex.thebrokenscript.has
import dev.zalrirex.thebrokenscript.logged
import dev.zalrirex.thebrokenscript.place
import dev.zalrirex.thebrokenscript.setCommon
import dev.zalrirex.thebrokenscript.api.ext.EntityTypeExt
import dev.zalrirex.thebrokenscript.entity.circuit.NewCircuitEntity
import dev.zalrirex.thebrokenscript.entity.circuit.PigCircuitEntity
import dev.zalrirex.thebrokenscript.entity.integrity.IntegrityBossfightEntity
import dev.zalrirex.thebrokenscript.entity.integrity.IntegrityEntity
import dev.zalrirex.thebrokenscript.entity.integrity.MissileEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullChaseEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullIsHereEntity
import dev.zalrirex.thebrokenscript.entity.nullent.NullWatchingEntity
import dev.zalrirex.thebrokenscript.entity.siluet.SiluetEntity
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.vars.MapVariables
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import net.minecraft.client.Minecraft
import net.minecraft.core.BlockPos
import net.minecraft.server.ConsoleHost
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.GameRules
import net.minecraft.world.level.GameType
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.phys.Vec3
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class EntitiesTest {
    private val host = ConsoleHost.get()
    /**
     * A getter, so each use reads the level the player is in at that moment.
     */
    private val level get() = host.player().serverLevel()

    /** Puts an entity in the level past its spawn hook, which lets only some spawns through. */
    private fun place(type: EntityType<*>, x: Double): Entity = host.call { place(level, type, x) }

    @AfterEach
    fun clear() {
        // Players are kept; every other entity is discarded so one test's mobs do not act in the
        // next.
        host.call { level.allEntities.filter { it !is Player }.forEach(Entity::discard) }
        // An empty common config drops any setting a test turned on.
        setCommon("")
    }

    @Test
    fun `null family - the endgame announces itself then strikes or leaves with nobody near, the flyer leaves near a player, a kill by Null is Here bans`() {
        // Forty ticks let the endgame, 3 blocks from the player, announce itself, remove itself
        // and deal 100 out_of_world damage.
        val endgame = logged { host.run("/summon thebrokenscript:null_endgame 3 64 3"); host.tick(40) }
        assertTrue("broadcast: HERE I AM" in endgame && endgame.has("sound thebrokenscript:the_end_is_near"))
        assertTrue(endgame.has("removed thebrokenscript:null_endgame") && endgame.has("damage Player took 100.0 (out_of_world)"))
        // Six hundred blocks away with nobody near, it removes itself within one tick.
        assertTrue(logged { host.run("/summon thebrokenscript:null_endgame 600 64 0"); host.tick(1) }.has("removed thebrokenscript:null_endgame"))

        val flying = logged { host.run("/summon thebrokenscript:null_flying 0 64 6"); host.tick(1) }
        assertTrue(flying.has("sound thebrokenscript:null_sad") && flying.has("removed thebrokenscript:null_flying"))
        // Either outcome passes: the flyer hurts the player or spawns Null is Here.
        assertTrue(flying.has("damage Player") || flying.has("spawned thebrokenscript:null_is_here"))

        val kill = logged {
            host.run("/summon thebrokenscript:null_is_here 0 64 8")
            host.tick(1)
            host.call {
                val nullIsHere = level.allEntities.first { it is NullIsHereEntity } as LivingEntity
                // Hurting the player for 1000 as a mob attack from Null is Here makes it the
                // killer.
                host.player().hurt(level.damageSources().mobAttack(nullIsHere), 1000f)
            }
            host.tick(1)
        }
        assertTrue(kill.has("sound thebrokenscript:null_is_here_loop"))
        assertTrue(kill.has("spawned thebrokenscript:ban") && kill.has("removed thebrokenscript:null_is_here"))
        // The kill ends in the player being disconnected with the whitelist message.
        assertTrue("disconnect Player: You are not whitelisted on this server." in kill)
    }

    @Test
    fun `the null miner digs down to the nearest player's height and takes no ordinary damage`() {
        // Summoned at y 70 above a player standing at y 64; ten ticks later it has dug down to 64.
        val miner = host.call { EntityTypeExt.trySummon(TBSEntities.NULL_MINING.get(), level, Vec3(0.5, 70.0, 4.5)) as LivingEntity }
        val out = logged { host.tick(10) }
        assertEquals(64.0, miner.y)
        assertTrue(out.has("effect minecraft:slowness x56"))
        // Generic damage is refused: hurt returns false and health stays at 100.
        assertFalse(host.call { miner.hurt(level.damageSources().generic(), 5f) })
        assertEquals(100f, miner.health)
    }

    @Test
    fun `a jumpscare is cancelled while random jumpscares are off, otherwise it scares or turns into the endgame`() {
        setCommon("disableRandomJumpscares = true\n")
        // With random jumpscares off the summon itself fails.
        assertTrue(summonFails("/summon thebrokenscript:null_scare 0 64 3"))
        setCommon("")
        val out = logged { host.run("/summon thebrokenscript:null_scare 0 64 3"); host.tick(40) }
        // Either the scare plays and the entity leaves, or the endgame spawns in its place.
        assertTrue(out.has("sound thebrokenscript:null_kills_player") && out.has("removed thebrokenscript:null_scare") || out.has("spawned thebrokenscript:null_endgame"))
    }

    @Test
    fun `misc family - void holes and random structures act then cancel their own spawn, the ban entity leaves when banning is off`() {
        val corruption = logged { host.run("/summon thebrokenscript:corruption 10 64 10") }
        // The corruption acts at summon time, placing a redstone torch beside itself, then cancels
        // its own spawn, which the command reports as a failure.
        assertTrue("command failed Player: Unable to summon entity" in corruption)
        assertTrue("block [11, 64, 10] in minecraft:overworld set to minecraft:redstone_torch" in corruption)

        // trySummon returns null for the random structure and no spawned line is logged.
        val structure = logged { assertNull(host.call { EntityTypeExt.trySummon(TBSEntities.RANDOM_STRUCTURE.get(), level, BlockPos(20, 64, 20)) }) }
        assertFalse(structure.has("spawned"))

        setCommon("disableBanning = true\n")
        val ban = logged { host.run("/summon thebrokenscript:ban 0 64 0"); host.tick(1) }
        // With banning off the ban entity removes itself without disconnecting anyone.
        assertTrue(ban.has("removed thebrokenscript:ban") && !ban.has("disconnect"))
    }

    @Test
    fun `integrity family - the integrity hunts the nearest player in a cloud of particles and ignores a player's blows`() {
        val time = level.dayTime
        val out = logged { host.run("/summon thebrokenscript:integrity 30 64 0"); host.tick(1) }
        // The level's day time is put back after the summon and tick.
        host.call { level.dayTime = time }
        assertTrue(out.has("particles thebrokenscript:null_particle x100"))
        val integrity = host.call { level.allEntities.first { it is IntegrityEntity } as IntegrityEntity }
        assertEquals(host.player(), integrity.target)
        // A player's attack is refused: hurt returns false.
        assertFalse(host.call { integrity.hurt(level.damageSources().playerAttack(host.player()), 5f) })
    }

    @Test
    fun `the rest - the sub-anomaly turns water beside it to cobblestone, the faraway one vanishes near a player with a scare, the stare turns and slows lookable mobs then leaves, Herobrine leaves once a player is within 100`() {
        host.call { level.setBlock(BlockPos(-30, 64, 1), Blocks.WATER.defaultBlockState(), 3) }
        val anomaly = logged { host.run("/summon thebrokenscript:sub_anomaly_1 -30 64 0"); host.tick(1) }
        // Water at z 1, beside the anomaly at z 0, becomes cobblestone within the first tick.
        assertTrue("block [-30, 64, 1] in minecraft:overworld set to minecraft:cobblestone" in anomaly && anomaly.has("particles thebrokenscript:null_particle x2"))

        // Placed past its spawn hook 20 blocks out; within a tick it leaves with a scare sound, an
        // overlay packet and particles.
        val faraway = logged { place(TBSEntities.FARAWAY.get(), 20.5); host.tick(1) }
        assertTrue(faraway.has("removed thebrokenscript:faraway") && faraway.has("sound thebrokenscript:null_kills_player"))
        assertTrue("packet thebrokenscript:show_overlay to Player" in faraway && faraway.has("particles thebrokenscript:"))

        val herobrine = place(TBSEntities.HEROBRINE.get(), 300.5) as LivingEntity
        val pig = place(EntityType.PIG, 301.5) as LivingEntity
        // Herobrine stands 300 blocks out and a pig one block from where the stare is summoned;
        // within three ticks the stare slows the pig and leaves, and Herobrine stays.
        val out = logged { host.run("/summon thebrokenscript:stare 302 64 0"); host.tick(3) }
        assertTrue(out.has("effect minecraft:slowness x56 for 60 ticks on minecraft:pig") && out.has("removed thebrokenscript:stare"))
        assertTrue(pig.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) && !herobrine.isRemoved)

        // Moved to 50 blocks from the player, Herobrine leaves within a tick.
        host.call { herobrine.teleportTo(50.0, 64.0, 0.0) }
        host.tick(1)
        assertTrue(herobrine.isRemoved)
    }

    /** Runs [block] at midnight, then brings the day back. */
    private fun <T> atNight(block: () -> T): T {
        // 18000 is midnight; finally sets the time to 1000 even if block throws, so later tests
        // run by day.
        host.call { level.dayTime = 18000 }
        return try { block() } finally { host.call { level.dayTime = 1000 } }
    }

    /**
     * The first entity of type T in the level; first throws if there is none.
     */
    private inline fun <reified T : Entity> only(): T = host.call { level.allEntities.first { it is T } as T }

    @Test
    fun `the null chase hunts the nearest player in survival to its music and leaves after 800 ticks`() {
        // The player starts in creative so the switch to survival shows in the log.
        host.call { host.player().setGameMode(GameType.CREATIVE) }
        val out = logged { host.run("/summon thebrokenscript:null_chase 3 64 0"); host.tick(1) }
        assertTrue(out.has("sound thebrokenscript:null_chase") && "game mode of Player set to survival" in out)
        val chase = only<NullChaseEntity>()
        assertEquals(host.player(), chase.target)
        // After 800 more ticks the chase has removed itself.
        host.tick(800)
        assertTrue(chase.isRemoved)
    }

    @Test
    fun `the null watcher stands only under the sky through the night, a beacon far from players pulls it, and day sends it away`() {
        // Stone at y 70 roofs the spot, so a watcher there is refused.
        host.call { level.setBlock(BlockPos(60, 70, 0), Blocks.STONE.defaultBlockState(), 3) }
        assertTrue(summonFails("/summon thebrokenscript:null_watching 60 64 0"))
        atNight {
            host.run("/summon thebrokenscript:null_watching 40 64 0")
            val watcher = only<NullWatchingEntity>()
            host.tick(5)
            assertFalse(watcher.isRemoved)
            // The beacon 300 blocks out never joins the world, yet the watcher is moved to its x.
            assertTrue(summonFails("/summon thebrokenscript:null_tp_beacon 300 64 0"))
            assertEquals(300.0, watcher.x)
        }
        // atNight has set the time to 1000 by now, and one tick of day removes the watcher.
        assertTrue(logged { host.tick(1) }.has("removed thebrokenscript:null_watching"))
    }

    @Test
    fun `the circuit chases to its music, runs the no-way-out frames, breaks the blocks beside it and leaves after 800 ticks`() {
        host.call { level.setBlock(BlockPos(6, 64, 5), Blocks.STONE.defaultBlockState(), 3) }
        val out = logged { host.run("/summon thebrokenscript:circuit 5 64 5"); host.tick(5) }
        // The stone beside the circuit's spawn is broken within five ticks.
        assertTrue(out.has("sound thebrokenscript:circuit_minigame") && "block [6, 64, 5] in minecraft:overworld set to minecraft:air" in out)
        // The frame is synced to the player and ends between 1 and 5.
        assertTrue("packet thebrokenscript:map_variables to Player" in out && MapVariables.get(level).noWayOutFrame in 1..5)
        val circuit = only<NewCircuitEntity>()
        assertEquals(host.player(), circuit.target)
        // After 800 more ticks the circuit has removed itself.
        host.tick(800)
        assertTrue(circuit.isRemoved)
    }

    @Test
    fun `the siluet keeps its distance at night and is gone in particles once a player comes within 20`() {
        val out = atNight {
            host.run("/summon thebrokenscript:siluet 0 64 40")
            val siluet = only<SiluetEntity>()
            // Forty blocks out at night it stays for two ticks.
            assertFalse(logged { host.tick(2) }.has("removed"))
            // The lines logged here are what atNight returns as out.
            logged { host.call { siluet.teleportTo(0.0, 64.0, 15.0) }; host.tick(1) }
        }
        assertTrue(out.has("removed thebrokenscript:siluet") && out.has("particles thebrokenscript:null_particle x50"))
    }

    @Test
    fun `circuit family - the creeper disguise near a player and the false villager at death turn into the Circuit, the deceiver joins as the nearest player, a reached stalker blinds or turns`() {
        val creeper = atNight { logged { host.run("/summon thebrokenscript:circuit_disguised_as_creeper 10 64 0"); host.tick(1) } }
        // The trailing # keeps longer ids, such as circuit_stalk, from matching the prefix.
        assertTrue(creeper.has("removed thebrokenscript:circuit_disguised_as_creeper") && creeper.has("spawned thebrokenscript:circuit#"))

        host.run("/summon thebrokenscript:false_villager 30 64 30")
        val villager = only<FalseVillagerEntity>()
        // Killing the false villager with 100 generic damage spawns the Circuit.
        assertTrue(logged { host.call { villager.hurt(level.damageSources().generic(), 100f) } }.has("spawned thebrokenscript:circuit#"))

        // The deceiver shows up as a join message under the player's name.
        assertTrue("broadcast: Player joined the game" in logged { host.run("/summon thebrokenscript:deceiver 30 64 0") })

        val stalk = logged { host.run("/summon thebrokenscript:circuit_stalk 5 64 0"); host.tick(1) }
        // Once reached, the stalker leaves and either blindness or darkness is applied.
        assertTrue(stalk.has("removed thebrokenscript:circuit_stalk") && stalk.any { "effect minecraft:blindness" in it || "effect minecraft:darkness" in it })
    }

    @Test
    fun `siluet family - He comes with lightning and rain, the chasing siluet holds the player in survival and opens its way, the staring one is gone once a player comes within 20, as the server rolls`() {
        val he = logged { host.run("/summon thebrokenscript:he 0 64 60") }
        // He comes with a sound, a lightning bolt and rain in the overworld.
        assertTrue(he.has("sound thebrokenscript:him_spawn") && he.has("spawned minecraft:lightning_bolt") && "weather in minecraft:overworld: rain" in he)

        // The player starts in creative, and stone stands one block from the chase's spawn, in its
        // way.
        host.call { host.player().setGameMode(GameType.CREATIVE); level.setBlock(BlockPos(-39, 64, 0), Blocks.STONE.defaultBlockState(), 3) }
        val chase = logged { host.run("/summon thebrokenscript:siluet_chase -40 64 0"); host.tick(1) }
        assertTrue(chase.has("sound thebrokenscript:null_chase") && "game mode of Player set to survival" in chase)
        assertTrue("block [-39, 64, 0] in minecraft:overworld set to minecraft:air" in chase)

        val stare = atNight { logged { place(TBSEntities.SILUET_STARE.get(), 10.5); host.tick(1) } }
        // Placed 10 blocks out at night, it leaves and either spawns the chasing siluet or plays a
        // madness sound.
        assertTrue(stare.has("removed thebrokenscript:siluet_stare") && (stare.has("spawned thebrokenscript:siluet_chase") || stare.has("sound thebrokenscript:text_madness_1")))
        host.run("client")
        val mc = Minecraft.getInstance()
        val client = logged {
            // A staring siluet made on the client's own level, 10 blocks from the client player,
            // is ticked 20 times there.
            mc.call { TBSEntities.SILUET_STARE.get().create(mc.level)!!.apply { moveTo(mc.player.x + 10, mc.player.y, mc.player.z); mc.level.addFreshEntity(this); repeat(20) { tick() } } }
        }
        // Its client copy plays no sound, as the roll that decides happens on the server.
        assertFalse(client.has("client sound"))
    }

    @Test
    fun `the broken end comes with its music, keeps the nearest player in survival and breaks its way through`() {
        // The player starts in creative, and stone stands at (11, 65, 10), beside the broken end's
        // spawn.
        host.call { host.player().setGameMode(GameType.CREATIVE); level.setBlock(BlockPos(11, 65, 10), Blocks.STONE.defaultBlockState(), 3) }
        val out = logged { host.run("/summon thebrokenscript:the_broken_end 10 64 10"); host.tick(1) }
        assertTrue(out.has("sound thebrokenscript:the_broken_end_chase") && "game mode of Player set to survival" in out)
        assertTrue("block [11, 65, 10] in minecraft:overworld set to minecraft:air" in out)
    }

    @Test
    fun `a missile falls a block a tick and explodes on the first block it meets`() {
        // Stone at y 63 lies under a missile summoned at y 66.
        host.call { level.setBlock(BlockPos(10, 63, -10), Blocks.STONE.defaultBlockState(), 3) }
        host.run("/summon thebrokenscript:missile 10 66 -10")
        // For two ticks it is still falling, with no explosion.
        assertFalse(logged { host.tick(2) }.has("explosion"))
        val out = logged { host.tick(1) }
        // On the third tick it explodes at y 64 with power 4 and is removed.
        assertTrue(out.has("explosion of power 4.0 at (10.0, 64.0, -10.0)") && out.has("removed thebrokenscript:missile"))
    }

    @Test
    fun `Nothing-is-watching turns into its chase near a player, which hunts in a deadly aura`() {
        val seen = logged { host.run("/summon thebrokenscript:nothing_is_watching 10 64 0"); host.tick(1) }
        assertTrue(seen.has("removed thebrokenscript:nothing_is_watching#"))
        // It becomes its chase, or a lightning bolt strikes instead.
        assertTrue(seen.has("spawned thebrokenscript:nothing_is_watching_chase") || seen.has("spawned minecraft:lightning_bolt"))
        val out = logged { host.run("/summon thebrokenscript:nothing_is_watching_chase 3 64 0"); host.tick(1) }
        // The chase's aura deals 15 out_of_world damage to a player 3 blocks away within a tick.
        assertTrue(out.has("damage Player took 15.0 (out_of_world)"))
        // The last entity in the level is taken to be the chase just summoned.
        assertEquals(host.player(), host.call { (level.allEntities.last() as Mob).target })
    }

    @Test
    fun `a maze shadow watches from afar and fades when a player comes within 5 blocks`() {
        val shadow = place(TBSEntities.MAZE_SHADOWS.get(), 20.5)
        // Twenty blocks out, the shadow stays.
        assertFalse(logged { host.tick(1) }.has("removed"))
        // Moved to 4.5 blocks from the player, it fades in particles on the next tick.
        host.call { shadow.teleportTo(4.5, 64.0, 0.5) }
        val out = logged { host.tick(1) }
        assertTrue(out.has("removed thebrokenscript:maze_shadows") && out.has("particles thebrokenscript:null_particle x20"))
    }

    @Test
    fun `the curved announces itself, hunts the nearest player and bursts on reaching them`() {
        val spawn = logged { host.run("/summon thebrokenscript:curved 10.5 64 0.5"); host.tick(1) }
        assertTrue(spawn.has("sound thebrokenscript:curved_spawn"))
        // The curved comes with its spawn sound and takes the player as its target.
        val curved = host.call { level.allEntities.first { it is CurvedEntity } as CurvedEntity }
        assertEquals(host.player(), curved.target)
        // Moving it right beside the player makes it burst in its particles and be removed.
        host.call { curved.teleportTo(1.5, 64.0, 0.5) }
        assertTrue(logged { host.tick(1) }.has("particles thebrokenscript:particle_of_curved x50"))
        assertTrue(curved.isRemoved)
    }

    @Test
    fun `the hetzer stares by night, is gone when a player comes within 30 blocks and at daybreak`() {
        // At midnight a hetzer 100 blocks out stays.
        host.call { level.dayTime = 18000 }
        val hetzer = place(TBSEntities.HETZER.get(), 100.5)
        host.tick(1)
        assertFalse(hetzer.isRemoved)
        // Moved to 25 blocks out, it plays the cave sound.
        host.call { hetzer.teleportTo(25.5, 64.0, 0.5) }
        assertTrue(logged { host.tick(1) }.has("sound minecraft:ambient.cave"))
        // At day time 1000 one tick removes both it and a freshly placed one.
        host.call { level.dayTime = 1000 }
        val day = place(TBSEntities.HETZER.get(), 100.5)
        host.tick(1)
        assertTrue(hetzer.isRemoved && day.isRemoved)
    }

    @Test
    fun `Follow keeps behind the player's back and is gone once looked at`() {
        // Facing yaw 0, which is south (+z); Follow is summoned at z -20, behind the player.
        host.call { host.player().yRot = 0f; host.player().xRot = 0f }
        val follow = host.call { EntityTypeExt.trySummon(TBSEntities.FOLLOW.get(), level, Vec3(0.5, 64.0, -20.0))!! }
        host.tick(1)
        // After one tick it has moved to z -2.5, still behind the player.
        assertEquals(Vec3(0.5, 64.0, -2.5), follow.position())
        // Turning to yaw 180 faces it, which removes it with the cave sound; the yaw is then set
        // back.
        host.call { host.player().yRot = 180f }
        val out = logged { host.tick(1) }
        host.call { host.player().yRot = 0f }
        assertTrue(out.has("removed thebrokenscript:follow") && out.has("sound minecraft:ambient.cave"))
    }

    @Test
    fun `the phantom player wanders in sight and is silently gone when a player comes within 10 blocks`() {
        // Fifteen blocks out, the phantom stays.
        val phantom = place(TBSEntities.PHANTOM_PLAYER.get(), 15.5)
        host.tick(1)
        assertFalse(phantom.isRemoved)
        // At 8.5 blocks it is removed with no sound logged.
        host.call { phantom.teleportTo(8.5, 64.0, 0.5) }
        val out = logged { host.tick(1) }
        assertTrue(out.has("removed thebrokenscript:phantom_player") && !out.has("sound"))
    }

    @Test
    fun `the obliteration hunts the nearest player in null particles`() {
        val out = logged { host.run("/summon thebrokenscript:the_obliteration -20 64 20"); host.tick(1) }
        // It hunts in null particles and takes the player as its target.
        assertTrue(out.has("particles thebrokenscript:null_particle x30"))
        assertEquals(host.player(), host.call { (level.allEntities.first { it is TheObliterationEntity } as Mob).target })
    }

    @Test
    fun `broken-end family - a stalker comes once a world on a late moon and gives way to the chase near a player, the overhauled one stops the daylight`() {
        // A day is 24000 ticks, so 4 days plus 18000 is midnight of the fifth day; the world flag
        // is cleared so the stalker may come.
        host.call { MapVariables.get(level).hasTheBrokenEndSpawned = false; level.dayTime = 24000L * 4 + 18000 }
        val first = logged { host.run("/summon thebrokenscript:the_broken_end_stalk 20 64 0") }
        // The first summon plays its sound and spawns; a second is refused.
        assertTrue(first.has("sound thebrokenscript:trevoga") && first.has("spawned thebrokenscript:the_broken_end_stalk"))
        assertTrue(summonFails("/summon thebrokenscript:the_broken_end_stalk 20 64 0"))
        // Next tick it gives way to the chase or blinds or darkens the player.
        val out = logged { host.tick(1) }
        assertTrue(out.has("removed thebrokenscript:the_broken_end_stalk"))
        assertTrue(out.has("spawned thebrokenscript:the_broken_end#") || out.has("effect minecraft:blindness") || out.has("effect minecraft:darkness"))

        val overhaul = logged { host.run("/summon thebrokenscript:the_broken_end_overhaul_stalk 0 64 40") }
        // The overhauled stalker turns the daylight cycle off and brings rain; the rule is turned
        // back on at once.
        host.call { level.levelData.gameRules.getRule(GameRules.RULE_DAYLIGHT).set(true, host.server()) }
        assertTrue("gamerule doDaylightCycle set to false" in overhaul && overhaul.has("weather in minecraft:overworld: rain"))
    }

    @Test
    fun `the integrity boss keeps players in survival and, among its attacks, drops 15 missiles from y 200`() {
        // The player starts in creative so the switch to survival shows in the log.
        host.call { host.player().setGameMode(GameType.CREATIVE) }
        val out = logged { host.run("/summon thebrokenscript:integrity_bossfight 200 64 200"); host.tick(1) }
        assertTrue("game mode of Player set to survival" in out && out.has("sound minecraft:ambient.cave"))
        val boss = host.call { level.allEntities.first { it is IntegrityBossfightEntity } }
        val time = level.dayTime
        // Up to 100 times, while no missile exists, the boss's attacktimer in persistent data is
        // set to 200 and the world ticked; once missiles exist the rest of the loop does nothing.
        repeat(100) {
            if (host.call { level.allEntities.none { it is MissileEntity } }) {
                host.call { boss.persistentData.putDouble("attacktimer", 200.0) }
                host.tick(1)
            }
        }
        // The level's day time is put back after the fight.
        host.call { level.dayTime = time }
        val missiles = host.call { level.allEntities.filterIsInstance<MissileEntity>() }
        assertEquals(15, missiles.size)
        // Exactly 15 missiles, all at y 200.
        assertTrue(missiles.all { it.y == 200.0 })
    }

    /** Runs [block] with the player at y 20 facing south, low enough for the circuits of the mines; then brings the player back up. */
    private fun underground(block: () -> Unit) {
        // At y 20 facing south (+z), so a circuit summoned at z 20 is in front of the player;
        // finally returns the player to y 64.
        host.call { host.player().teleportTo(0.5, 20.0, 0.5); host.player().yRot = 0f; host.player().xRot = 0f }
        try { block() } finally { host.call { host.player().teleportTo(0.5, 64.0, 0.5) } }
    }

    /**
     * True when the summon command reports it could not summon the entity.
     */
    private fun summonFails(command: String) = "command failed Player: Unable to summon entity" in logged { host.run(command) }

    @Test
    fun `mineshaft circuits - one comes below y 30 out of the sky by planks as the world's circuit, a walker the player's gaze meets flees, and the fleeing one walks again after 300 ticks`() {
        underground {
            host.call { MapVariables.get(level).hasCircuitSpawned = false }
            val stare = "/summon thebrokenscript:circuit_mineshaft_stare 0 20 20"
            // With the flag cleared but no roof and no planks, the summon fails.
            assertTrue(summonFails(stare))
            // Stone at y 24 roofs the spot and oak planks stand beside it at y 20.
            host.call { level.setBlock(BlockPos(0, 24, 20), Blocks.STONE.defaultBlockState(), 3); level.setBlock(BlockPos(1, 20, 20), Blocks.OAK_PLANKS.defaultBlockState(), 3) }
            // By the planks one try in ten passes.
            val came = (1..200).asSequence().map { logged { host.run(stare) } }.first { it.has("spawned") }
            // The circuit that comes plays the cave sound and sets the world's circuit flag.
            assertTrue(came.has("sound minecraft:ambient.cave") && host.call { MapVariables.get(level).hasCircuitSpawned })
            // With planks in three rows one roll still decides, so the world's circuit is flagged exactly when one comes.
            val rows = listOf(BlockPos(1, 19, 20), BlockPos(1, 21, 20))
            host.call { rows.forEach { level.setBlock(it, Blocks.OAK_PLANKS.defaultBlockState(), 3) } }
            // For each kind, 60 tries from a cleared flag: it must be set exactly when the summon
            // logged a spawn.
            for (kind in listOf("stare", "walk")) repeat(60) {
                // Removes the previous try's circuit so each try starts alone.
                clear()
                host.call { MapVariables.get(level).hasCircuitSpawned = false }
                val spawned = logged { host.run("/summon thebrokenscript:circuit_mineshaft_$kind 0 20 20") }.has("spawned")
                assertEquals(spawned, host.call { MapVariables.get(level).hasCircuitSpawned }, kind)
            }
            // Takes the extra rows of planks away.
            host.call { rows.forEach { level.setBlock(it, Blocks.AIR.defaultBlockState(), 3) } }

            clear()
            host.call { MapVariables.get(level).hasCircuitSpawned = false; level.setBlock(BlockPos(1, 20, 20), Blocks.AIR.defaultBlockState(), 3) }
            // With no planks, a walker summoned ahead of the player is met by the player's gaze
            // within 20 ticks and turns into the fleeing one.
            host.run("/summon thebrokenscript:circuit_mineshaft_walk 0 20 20")
            val seen = logged { host.tick(20) }
            assertTrue(seen.has("removed thebrokenscript:circuit_mineshaft_walk") && seen.has("spawned thebrokenscript:circuit_mineshaft_flee"))
            // Three hundred ticks later the fleeing one turns back into a walker.
            val back = logged { host.tick(300) }
            assertTrue(back.has("removed thebrokenscript:circuit_mineshaft_flee") && back.has("spawned thebrokenscript:circuit_mineshaft_walk"))
        }
    }

    @Test
    fun `the entity spawner never joins the world - on the surface, once a world, it summons one of its list, none while spawning entities is off`() {
        // Day time 1000, so the spawner is tried by day.
        host.call { level.dayTime = 1000 }
        val summon = { host.call { EntityTypeExt.trySummon(TBSEntities.ENTITY_SPAWNER.get(), level, BlockPos(50, 64, 0)) } }
        // Clears the world's once flag before each try and returns the lines the try logged.
        val spawner = { host.call { MapVariables.get(level).hasSpawnedEntity = false }; logged { summon() } }
        setCommon("disableSpawningEntities = true\n")
        // With spawning entities off, 200 tries spawn nothing.
        assertFalse((1..200).any { spawner().has("spawned") })
        setCommon("")
        // One try in twenty passes, and what it picks may still refuse to come.
        val spawned = (1..2000).asSequence().map { spawner() }.first { it.has("spawned thebrokenscript:") }.filter { it.startsWith("spawned thebrokenscript:") }
        val list = ("null_flying null_watching siluet siluet_stare deceiver follow he faraway nothing_is_watching " +
            "circuit_disguised_as_creeper pig_circuit hetzer the_broken_end_overhaul_stalk").split(" ")
        // Exactly one mod entity spawned in the try that passed.
        assertEquals(1, spawned.size)
        // Its id, without namespace or any # suffix, is one of the spawner's list.
        assertTrue(spawned[0].substringAfter(':').substringBefore('#') in list)
        // Without clearing the flag, 200 more tries spawn nothing.
        assertFalse(logged { repeat(200) { summon() } }.has("spawned"))
    }

    @Test
    fun `the chunk remover never joins the world - under the sky one in a thousand empties its chunk, none while chunk removal is off`() {
        // Block x 81 lies in chunk 5 (81 / 16 rounded down), the chunk of the spawner at x 80.
        val stone = BlockPos(81, 60, 1)
        host.call { level.setBlock(stone, Blocks.STONE.defaultBlockState(), 3) }
        // Tries stop calling trySummon once the stone has turned to air.
        val tries = { n: Int ->
            logged { host.call { for (i in 1..n) if (!level.getBlockState(stone).isAir) EntityTypeExt.trySummon(TBSEntities.CHUNK_REMOVER.get(), level, BlockPos(80, 64, 0)) } }
        }
        setCommon("enableChunkRemoval = false\n")
        // With chunk removal off, 5000 tries clear no chunk.
        assertFalse(tries(5000).has("packet chunk"))
        setCommon("")
        // Twenty thousand tries leave ample room for a one-in-a-thousand chance to pass.
        val out = tries(20000)
        // The chunk is cleared and sent to the player with the cave sound, and no remover ever
        // spawns.
        assertTrue("packet chunk 5 0 to Player" in out && out.has("sound minecraft:ambient.cave") && !out.has("spawned"))
        assertTrue(host.call { level.getBlockState(stone).isAir })
    }

    @Test
    fun `the pig circuit comes unseen, hunts a player further than 20 blocks, becomes the Circuit when killed, and a third within 500 blocks never comes`() {
        val out = logged { host.run("/summon thebrokenscript:pig_circuit 40 64 0"); host.run("/summon thebrokenscript:pig_circuit 45 64 0"); host.tick(1) }
        // Two pig circuits are summoned 40 and 45 blocks out and come invisible.
        assertTrue(out.has("effect minecraft:invisibility"))
        // A third within 500 blocks is refused.
        assertTrue(summonFails("/summon thebrokenscript:pig_circuit 50 64 0"))
        val pig = only<PigCircuitEntity>()
        assertEquals(host.player(), pig.target)
        // Killing it with 1000 generic damage spawns the Circuit.
        assertTrue(logged { host.call { pig.hurt(level.damageSources().generic(), 1000f) } }.has("spawned thebrokenscript:circuit#"))
    }

    @Test
    fun `the circuit tp beacon never joins the world - under a roof below y 30, once the world's circuit came, it pulls the staring and stalking circuits to itself`() {
        underground {
            // A staring circuit 300 blocks out and a stalking one 310 out, placed past their spawn
            // hooks.
            val stare = place(TBSEntities.CIRCUIT_STARE.get(), 300.5)
            val stalk = place(TBSEntities.CIRCUIT_STALK.get(), 310.5)
            host.call { MapVariables.get(level).hasCircuitSpawned = true }
            // With the world's circuit flagged but no roof, the beacon fails and moves nothing.
            assertTrue(summonFails("/summon thebrokenscript:circuit_tp_beacon 0 20 30"))
            assertEquals(300.5, stare.x)
            host.call { level.setBlock(BlockPos(0, 24, 30), Blocks.STONE.defaultBlockState(), 3) }
            // With stone at y 24 above it the beacon still never joins, but moves both circuits to
            // its block.
            assertTrue(summonFails("/summon thebrokenscript:circuit_tp_beacon 0 20 30"))
            assertEquals(listOf(BlockPos(0, 20, 30), BlockPos(0, 20, 30)), listOf(stare.blockPosition(), stalk.blockPosition()))
            // Clears the world's circuit flag for later tests.
            host.call { MapVariables.get(level).hasCircuitSpawned = false }
        }
    }
}
