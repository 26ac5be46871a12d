/*
 * Adds "fx chromatic_aberration" subcommands that read or set the aberrationEnabled flag in the
 * MapVariables for the source's level. Each change is followed by a syncData call on the same
 * level and a green confirmation, which is also broadcast to operators. "toggle" flips the current
 * value and names the new state, while "on" and "off" set the value directly.
 */
package dev.zalrirex.thebrokenscript.command.dev

import dev.zalrirex.thebrokenscript.api.commands.CommandDSL
import dev.zalrirex.thebrokenscript.vars.MapVariables
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component

object FXCommands {
    fun CommandDSL.addFXCommands() {
        group("fx") {
            group("chromatic_aberration") {
                add("toggle") {
                    val vars = MapVariables.get(it.source.level)

                    // The branch depends on the value before the change, so a flag that was true
                    // ends up OFF, and the message reports the state after the flip.
                    if (vars.aberrationEnabled) {
                        vars.aberrationEnabled = false
                        vars.syncData(it.source.level)
                        it.source.sendSuccess({
                            Component.literal("Chromatic Aberration toggled to: ").withStyle(ChatFormatting.GREEN)
                                .append(Component.literal("OFF").withStyle(ChatFormatting.LIGHT_PURPLE))
                        }, true)
                    } else {
                        vars.aberrationEnabled = true
                        vars.syncData(it.source.level)
                        it.source.sendSuccess({
                            Component.literal("Chromatic Aberration toggled to: ").withStyle(ChatFormatting.GREEN)
                                .append(Component.literal("ON").withStyle(ChatFormatting.LIGHT_PURPLE))
                        }, true)
                    }
                    0
                }

                // Sets the flag even when it is already true, so repeating the command still calls
                // syncData and reports success.
                add("on") {
                    val vars = MapVariables.get(it.source.level)
                    vars.aberrationEnabled = true
                    vars.syncData(it.source.level)
                    it.source.sendSuccess({
                        Component.literal("Chromatic Aberration enabled!").withStyle(ChatFormatting.GREEN)
                    }, true)
                    0
                }

                add("off") {
                    val vars = MapVariables.get(it.source.level)
                    vars.aberrationEnabled = false
                    vars.syncData(it.source.level)
                    it.source.sendSuccess({
                        Component.literal("Chromatic Aberration disabled!").withStyle(ChatFormatting.GREEN)
                    }, true)
                    0
                }
            }
        }
    }
}
