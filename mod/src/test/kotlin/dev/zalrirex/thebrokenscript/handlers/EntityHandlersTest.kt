/*
 * Checks which entities the mod lets join the level: none while the moon is in phases 4 to 7, none
 * near a placed circuit starer, no newer vanilla mobs under a config flag. It also checks that an
 * animation request becomes the entity's one-shot animation. Each join case summons through the
 * console host and looks for a logged spawn line. The `at` helper sets the day time around its
 * work and always restores it, so a changed clock does not leak into later cases.
 */
package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.entity.integrity.IntegrityEntity
import dev.zalrirex.thebrokenscript.logged
import dev.zalrirex.thebrokenscript.place
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import dev.zalrirex.thebrokenscript.setCommon
import kotlin.test.assertEquals
import net.minecraft.server.ConsoleHost
import net.minecraft.world.entity.ambient.Bat
import net.minecraft.world.entity.monster.Zombie
import org.junit.jupiter.api.Test

class EntityHandlersTest {
    private val host = ConsoleHost.get()
    private val level get() = host.player().serverLevel()

    /** Whether `/summon minecraft:<id>` got one into the level (it leaves again at once). */
    private fun joins(id: String): Boolean {
        val joined = logged { host.run("/summon minecraft:$id 0 64 3") }.any { it.startsWith("spawned minecraft:$id") }
        // Bats and zombies are removed after each summon, so one `joins` call leaves nothing
        // behind for the next.
        host.call { level.allEntities.filter { it is Bat || it is Zombie }.forEach { it.discard() } }
        return joined
    }

    /** Runs [work] with the level's day time at [time], then puts the time back. */
    private fun <T> at(time: Long, work: () -> T): T {
        // The old day time is read and the new one set in one server call, so the finally block
        // can restore it even when work throws.
        val day = host.call { level.dayTime.also { level.setDayTime(time) } }
        try {
            return work()
        } finally {
            host.call { level.setDayTime(day) }
        }
    }

    @Test
    fun `despawnable mobs cannot join while the moon is in phase 4 to 7`() {
        // 5 * 24000 + 6000 = 126000 is noon of day 5. The moon phase is the day count mod 8, so
        // this is phase 5, inside 4..7. Time 6000 is noon of day 0, which is phase 0.
        assertEquals(false to true, at(5 * 24000L + 6000) { joins("zombie") } to at(6000) { joins("zombie") })
    }

    @Test
    fun `despawnable mobs cannot join within 2000 blocks of a circuit starer`() {
        val joins = at(6000) {
            val stare = host.call { place(level, TBSEntities.CIRCUIT_STARE.get(), 1000.5) }
            // The first join runs with the starer present, the second after it is discarded. Both
            // run at noon of day 0, so the moon check does not block either.
            joins("zombie").also { host.call { stare.discard() } } to joins("zombie")
        }
        assertEquals(false to true, joins)
    }

    @Test
    fun `with disableNewMobSpawning set, newer vanilla mobs cannot join`() {
        setCommon("disableNewMobSpawning = true\n")
        val joined = joins("bat")
        // The config is cleared before the assert, so a failing assert cannot leave the flag set.
        setCommon("")
        assertEquals(false to true, joined to joins("bat"))
    }

    @Test
    fun `a synced animation request becomes the entity's one-shot animation on its next tick`() {
        val integrity = host.call { (place(level, TBSEntities.INTEGRITY.get(), 200.5) as IntegrityEntity).also { it.animation = "attack" } }
        host.tick(1)
        host.call { integrity.discard() }
        // The animation set before the tick must now be animProcedure, and syncedAnimation must be
        // back to undefined, so the request is taken only once.
        assertEquals("attack", integrity.animProcedure)
        assertEquals("undefined", integrity.syncedAnimation)
    }
}
