/*
 * Registers the "dev" command group, which takes its subcommands from eight other command objects
 * and runs one shared hook before any of them. The hook calls devCheck, which reads the common
 * config's cheat flag and sends a red failure message when cheats are off.
 */
package dev.zalrirex.thebrokenscript.command.dev

import com.mojang.brigadier.context.CommandContext
import dev.zalrirex.thebrokenscript.api.commands.CommandDSL
import dev.zalrirex.thebrokenscript.config.TBSConfigs
import net.minecraft.ChatFormatting
import net.minecraft.commands.CommandSourceStack
import net.minecraft.network.chat.Component

object DevCommands {
    fun CommandDSL.addDevCommands() {
        group("dev") {
            // Returns 0 on a failed check, after devCheck has already told the sender why, and
            // null when the check passes.
            beforeAll {
                if (!devCheck(it)) {
                    return@beforeAll 0
                }

                return@beforeAll null
            }

            with(ChunkCommands) { addChunkCommands() }
            with(TimeCommands) { addTimeCommands() }
            with(OverlayCommands) { addOverlayCommands() }
            with(VHSCommands) { addVHSCommands() }
            with(MoonGlitchCommands) { addMoonGlitchCommands() }
            with(EventCommands) { addEventCommands() }
            with(SetCommands) { addSetCommands() }
            with(FXCommands) { addFXCommands() }
        }
    }

    private fun devCheck(context: CommandContext<CommandSourceStack>): Boolean {
        // If the COMMON config is missing, cheats count as disabled.
        val canUseCheats = TBSConfigs.COMMON?.enableCheats ?: false
        if (!canUseCheats) {
            context.source.sendFailure(Component.literal("Cheats are not enabled!").withStyle(ChatFormatting.RED))
            return false
        }
        return true
    }
}
