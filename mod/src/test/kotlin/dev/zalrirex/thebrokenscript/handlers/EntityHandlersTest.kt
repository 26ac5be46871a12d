package dev.zalrirex.thebrokenscript.handlers

import dev.zalrirex.thebrokenscript.entity.integrity.IntegrityEntity
import dev.zalrirex.thebrokenscript.registry.TBSEntities
import java.nio.file.Files
import kotlin.test.assertEquals
import net.minecraft.server.ConsoleHost
import net.minecraft.world.entity.ambient.Bat
import net.neoforged.fml.config.ConfigTracker
import net.neoforged.fml.config.ModConfig
import org.junit.jupiter.api.Test

class EntityHandlersTest {
    private val host = ConsoleHost.get()
    private val level get() = host.player().serverLevel()

    private fun setCommon(text: String) {
        val dir = Files.createTempDirectory("config")
        Files.writeString(dir.resolve("thebrokenscript-common.toml"), text)
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, dir)
    }

    /** Whether `/summon minecraft:bat` got one into the level (it leaves at once). */
    private fun batJoins(): Boolean {
        val joined = logged { host.run("/summon minecraft:bat 0 64 3") }.any { it.startsWith("spawned minecraft:bat") }
        host.call { level.allEntities.filterIsInstance<Bat>().forEach { it.discard() } }
        return joined
    }

    @Test
    fun `despawnable mobs cannot join while the moon is in phase 5 to 7`() {
        val day = host.call { level.dayTime }
        fun batJoinsAt(time: Long): Boolean = host.call { level.setDayTime(time) }.let { batJoins() }
        val joins = batJoinsAt(5 * 24000L + 6000) to batJoinsAt(6000)
        host.call { level.setDayTime(day) }
        assertEquals(false to true, joins)
    }

    @Test
    fun `with disableNewMobSpawning set, newer vanilla mobs cannot join`() {
        setCommon("disableNewMobSpawning = true\n")
        val joined = batJoins()
        setCommon("")
        assertEquals(false to true, joined to batJoins())
    }

    @Test
    fun `a synced animation request becomes the entity's one-shot animation on its next tick`() {
        val integrity = host.call { (TBSEntities.INTEGRITY.get().create(level) as IntegrityEntity).also { it.moveTo(200.5, 64.0, 0.5); level.addFreshEntity(it); it.animation = "attack" } }
        host.tick(1)
        host.call { integrity.discard() }
        assertEquals("attack", integrity.animProcedure)
        assertEquals("undefined", integrity.syncedAnimation)
    }
}
