package dev.zalrirex.thebrokenscript

import java.nio.file.Files
import net.minecraft.server.ConsoleHost
import net.neoforged.fml.config.ConfigTracker
import net.neoforged.fml.config.ModConfig

/** The lines the console host logged while [block] ran. */
fun logged(block: () -> Unit): List<String> {
    val before = ConsoleHost.output().size
    block()
    return ConsoleHost.output().drop(before)
}

fun List<String>.has(prefix: String) = any { it.startsWith(prefix) }

/** Loads [text] as the mod's common settings. */
fun setCommon(text: String) {
    val dir = Files.createTempDirectory("config")
    Files.writeString(dir.resolve("thebrokenscript-common.toml"), text)
    ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, dir)
}
