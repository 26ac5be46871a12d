/*
 * Generates one argument-less subcommand for each TimeOfDay constant. Each calls that constant's
 * set on the source's level and reports the constant's name, so a new enum entry gains a command
 * with no other change.
 */
package dev.zalrirex.thebrokenscript.command.dev

import dev.zalrirex.thebrokenscript.api.commands.CommandDSL
import dev.zalrirex.thebrokenscript.api.world.TimeOfDay
import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component

object TimeCommands {
    fun CommandDSL.addTimeCommands() {
        group("time") {
            // One command per time of day, named after it: day, night, midnight.
            for (time in TimeOfDay.entries) {
                add(time.name.lowercase()) {
                    time.set(it.source.level)
                    it.source.sendSuccess({
                        Component.literal("Set the time to ").withStyle(ChatFormatting.GREEN)
                            .append(Component.literal(time.name).withStyle(ChatFormatting.AQUA))
                            .append(Component.literal("!").withStyle(ChatFormatting.GREEN))
                    }, true)
                    0
                }
            }
        }
    }
}
