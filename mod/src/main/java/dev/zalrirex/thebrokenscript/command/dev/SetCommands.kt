/*
 * Builds one boolean setter subcommand for each listed property of the world variables. Each one
 * reads the level's MapVariables, writes the parsed value through the property reference, syncs
 * the data and echoes the change. Adding a flag needs only a new mutable property reference in the
 * list.
 */
package dev.zalrirex.thebrokenscript.command.dev

import com.mojang.brigadier.arguments.BoolArgumentType
import dev.zalrirex.thebrokenscript.api.commands.CommandDSL
import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component

object SetCommands {
    /**
     * The world's flags these commands set.
     */
    private val FLAGS = listOf(
        MapVariables::hasCircuitSpawned,
        MapVariables::hasSpawnedEntity,
        MapVariables::hasTheBrokenEndSpawned,
        MapVariables::hasNullSpawned,
        MapVariables::hasSiluetSpawned,
        MapVariables::hasVoidSpawned,
        MapVariables::nullHere,
        MapVariables::hasPlayedCreepyDisc,
        MapVariables::firstJoin
    )

    fun CommandDSL.addSetCommands() {
        group("set") {
            for (flag in FLAGS) {
                // The subcommand is named after the Kotlin property, so set nullHere true replies
                // "Set nullHere to ON!".
                add("${flag.name} [value]", BoolArgumentType.bool()) {
                    val vars = MapVariables.get(it.source.level)
                    val value = BoolArgumentType.getBool(it, "value")
                    flag.set(vars, value)
                    // Synced after every write, even when the value did not change.
                    vars.syncData(it.source.level)
                    it.source.sendSuccess({
                        Component.literal("Set ${flag.name} to ").withStyle(ChatFormatting.GREEN)
                            .append(Component.literal(if (value) "ON" else "OFF").withStyle(ChatFormatting.AQUA))
                            .append(Component.literal("!").withStyle(ChatFormatting.GREEN))
                    }, true)
                    0
                }
            }
        }
    }
}
