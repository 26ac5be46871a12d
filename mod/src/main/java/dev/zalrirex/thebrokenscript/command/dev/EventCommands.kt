/*
 * Adds an "event" group with two subcommands that run events against the command's entity.
 * "random" lets EventEngine choose an event and reports either its registry key or that none was
 * chosen. "force" looks up one id in TBSRegistries.EVENT_REGISTRY, offers tab completion through
 * EventSuggestionProvider, and runs that event in the entity's level. Every path returns 0, and
 * failures are reported only through sendFailure messages.
 */
package dev.zalrirex.thebrokenscript.command.dev

import dev.zalrirex.thebrokenscript.api.commands.CommandDSL
import dev.zalrirex.thebrokenscript.api.commands.SuggestingArgument
import dev.zalrirex.thebrokenscript.api.engine.EventEngine
import dev.zalrirex.thebrokenscript.api.registry.TBSRegistries
import dev.zalrirex.thebrokenscript.command.EventSuggestionProvider
import kotlin.jvm.optionals.getOrNull
import net.minecraft.ChatFormatting
import net.minecraft.commands.arguments.ResourceLocationArgument
import net.minecraft.network.chat.Component

object EventCommands {
    fun CommandDSL.addEventCommands() {
        group("event") {
            add("random") {
                // entityOrException throws a command error when the source has no entity, so a
                // console call fails here before any event runs.
                val event = EventEngine.execute(it.source.entityOrException)

                // A null result means the engine picked nothing, and that outcome is still
                // reported as a success message.
                if (event != null) {
                    // The text is built inside a supplier, and the true flag lets the message also
                    // be broadcast to other operators.
                    it.source.sendSuccess({
                        Component.literal("Triggered event ").withStyle(ChatFormatting.GREEN)
                            .append(
                                Component.literal(event.key.location().toString()).withStyle(ChatFormatting.AQUA)
                            )
                            .append(Component.literal("!").withStyle(ChatFormatting.GREEN))
                    }, true)
                } else {
                    it.source.sendSuccess({
                        Component.literal("No event triggered (picked nothing)!").withStyle(ChatFormatting.GREEN)
                    }, true)
                }
                0
            }

            add("force [event]",
                SuggestingArgument(ResourceLocationArgument.id(), EventSuggestionProvider())
            ) {
                val entity = it.source.entity
                // The entity is checked by hand instead of through entityOrException, so the
                // sender gets this red message rather than a generic error.
                if (entity == null) {
                    it.source.sendFailure(
                        Component.literal("This command must only be executed by a player!").withStyle(ChatFormatting.RED)
                    )
                    return@add 0
                }

                val id = ResourceLocationArgument.getId(it, "event")
                // An id that parses but is not registered gives null here, and the command stops
                // with the message below.
                val event = TBSRegistries.EVENT_REGISTRY.getOptional(id).getOrNull()

                if (event == null) {
                    it.source.sendFailure(
                        Component.literal("Could not find event with id: $id").withStyle(ChatFormatting.RED)
                    )
                    return@add 0
                }

                it.source.sendSuccess({
                    Component.literal("Triggering event ").withStyle(ChatFormatting.GREEN)
                        .append(
                            Component.literal(id.toString()).withStyle(ChatFormatting.AQUA)
                        )
                        .append(Component.literal("...").withStyle(ChatFormatting.GREEN))
                }, true)
                // The announcement is sent first, so it appears before anything the event itself
                // does.
                event.run(entity.level(), entity)
                0
            }
        }
    }
}
