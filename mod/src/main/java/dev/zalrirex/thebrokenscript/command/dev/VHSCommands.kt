/*
 * Registers a "vhs" command group that reads and writes the showVHS flag of the MapVariables
 * obtained for the command source's level. "toggle" flips the current value, while "on" and "off"
 * set it outright whatever it was, so repeating them leaves the same state. Every branch calls
 * syncData(level) right after the write, then sends an operator-visible success message and
 * returns 0.
 */
package dev.zalrirex.thebrokenscript.command.dev

import dev.zalrirex.thebrokenscript.api.commands.CommandDSL
import dev.zalrirex.thebrokenscript.vars.MapVariables

import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component

object VHSCommands {
    fun CommandDSL.addVHSCommands() {
        group("vhs") {
            // Each branch writes the flag, syncs, and then reports, so the message always names
            // the value just stored: ON when the flag was off before, and OFF when it was on.
            add("toggle") {
                val level = it.source.level
                val vars = MapVariables.get(level)
                if (vars.showVHS) {
                    vars.showVHS = false
                    vars.syncData(level)
                    it.source.sendSuccess(
                        {
                            Component.literal("VHS overlay toggled to: ")
                                .withStyle(ChatFormatting.GREEN)
                                .append(Component.literal("OFF").withStyle(ChatFormatting.LIGHT_PURPLE))
                        },
                        true
                    )
                } else {
                    vars.showVHS = true
                    vars.syncData(level)
                    it.source.sendSuccess(
                        {
                            Component.literal("VHS overlay toggled to: ")
                                .withStyle(ChatFormatting.GREEN)
                                .append(Component.literal("ON").withStyle(ChatFormatting.LIGHT_PURPLE))
                        },
                        true
                    )
                }
                0
            }
            // Unlike toggle, this does not read the prior value; apply runs the showVHS write and
            // syncData on the same MapVariables instance.
            add("on") {
                val level = it.source.level
                MapVariables.get(level).apply {
                    showVHS = true
                    syncData(level)
                }
                it.source.sendSuccess(
                    { Component.literal("VHS overlay enabled!").withStyle(ChatFormatting.GREEN) },
                    true
                )
                0
            }
            add("off") {
                val level = it.source.level
                MapVariables.get(level).apply {
                    showVHS = false
                    syncData(level)
                }
                it.source.sendSuccess(
                    { Component.literal("VHS overlay disabled!").withStyle(ChatFormatting.GREEN) },
                    true
                )
                0
            }
        }
    }
}
