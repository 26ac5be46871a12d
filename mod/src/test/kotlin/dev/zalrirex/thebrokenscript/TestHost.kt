package dev.zalrirex.thebrokenscript

import java.nio.file.Files
import net.minecraft.server.ConsoleHost
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.level.Level
import net.neoforged.fml.config.ConfigTracker
import net.neoforged.fml.config.ModConfig

/** The lines the console host logged while [block] ran. */
fun logged(block: () -> Unit): List<String> {
    val before = ConsoleHost.output().size
    block()
    return ConsoleHost.output().drop(before)
}

fun List<String>.has(prefix: String) = any { it.startsWith(prefix) }

/** Puts an entity of [type] into [level] at ([x], 64, 0.5), past its spawn hook; on the server thread. */
fun place(level: Level, type: EntityType<*>, x: Double): Entity = type.create(level)!!.also { it.moveTo(x, 64.0, 0.5); level.addFreshEntity(it) }

/** Loads [text] as the mod's common settings. */
fun setCommon(text: String) {
    val dir = Files.createTempDirectory("config")
    Files.writeString(dir.resolve("thebrokenscript-common.toml"), text)
    ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, dir)
}
