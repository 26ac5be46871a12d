/*
 * Adds "moonglitch on" and "moonglitch off", which write the moonGlitchActive field of the
 * EventState object and confirm the new mode in chat.
 */
package dev.zalrirex.thebrokenscript.command.dev

import dev.zalrirex.thebrokenscript.api.commands.CommandDSL
import dev.zalrirex.thebrokenscript.engine.EventState
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component

object MoonGlitchCommands {
    fun CommandDSL.addMoonGlitchCommands() {
        group("moonglitch") {
            add("on") {
                // The flag lives on a single object rather than in a level's MapVariables, so it
                // is shared across every level. Unlike the fx commands, no syncData call follows
                // the write.
                EventState.moonGlitchActive = true
                it.source.sendSuccess({
                    Component.literal("Set moon glitch mode to ").withStyle(ChatFormatting.GREEN)
                        .append(Component.literal("ON").withStyle(ChatFormatting.AQUA))
                        .append(Component.literal("!").withStyle(ChatFormatting.GREEN))
                }, true)
                0
            }

            add("off") {
                EventState.moonGlitchActive = false
                it.source.sendSuccess({
                    Component.literal("Set moon glitch mode to ").withStyle(ChatFormatting.GREEN)
                        .append(Component.literal("OFF").withStyle(ChatFormatting.AQUA))
                        .append(Component.literal("!").withStyle(ChatFormatting.GREEN))
                }, true)
                0
            }
        }
    }
}
