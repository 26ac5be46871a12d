/*
 * Registers a chunk command group through the CommandDSL extension. Each subcommand reads the
 * source's position, hands it to a chunk helper in the source's level, and reports success to the
 * source with broadcasting to operators turned on.
 */
package dev.zalrirex.thebrokenscript.command.dev

import com.mojang.brigadier.arguments.IntegerArgumentType
import dev.zalrirex.thebrokenscript.api.commands.CommandDSL
import dev.zalrirex.thebrokenscript.api.util.ChunkHelper
import dev.zalrirex.thebrokenscript.api.util.ChunkUtil
import net.minecraft.ChatFormatting
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component

object ChunkCommands {
    fun CommandDSL.addChunkCommands() {
        group("chunk") {
            // Both act on the chunk the command runs in.
            add("clear") {
                val pos = it.source.position
                // Passes raw world coordinates as doubles, not chunk indices, unlike moveup below.
                ChunkHelper.clearChunk(it.source.level, pos.x, pos.z)
                it.source.sendSuccess({ Component.literal("Cleared this chunk!").withStyle(ChatFormatting.GREEN) }, true)
                0
            }

            add("moveup [offset]", IntegerArgumentType.integer()) {
                val pos = BlockPos.containing(it.source.position)
                val offset = IntegerArgumentType.getInteger(it, "offset")
                // Shifting right by 4 turns block coordinates into chunk indices with floor
                // semantics: x = -1 gives -1 >> 4 = -1, and x = 17 gives 1. The offset has no
                // bounds, so negatives reach moveChunkUp too.
                ChunkUtil.moveChunkUp(it.source.level, pos.x shr 4, pos.z shr 4, offset)
                it.source.sendSuccess({
                    Component.literal("Moved this chunk up by ").withStyle(ChatFormatting.GREEN)
                        .append(Component.literal(offset.toString()).withStyle(ChatFormatting.AQUA))
                        .append(Component.literal(" blocks!").withStyle(ChatFormatting.GREEN))
                }, true)
                0
            }
        }
    }
}
