/*
 * Feeds Brigadier tab completion with the keys of the event registry: each call hands the full key
 * set and the typed prefix in the builder to suggestResource, which filters the matching ids and
 * completes the returned future.
 */
package dev.zalrirex.thebrokenscript.command

import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.suggestion.SuggestionProvider
import com.mojang.brigadier.suggestion.Suggestions
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import dev.zalrirex.thebrokenscript.api.registry.TBSRegistries
import java.util.concurrent.CompletableFuture
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.SharedSuggestionProvider

/**
 * Suggests the ids of the registered random events.
 */
class EventSuggestionProvider : SuggestionProvider<CommandSourceStack> {
    override fun getSuggestions(context: CommandContext<CommandSourceStack>, builder: SuggestionsBuilder): CompletableFuture<Suggestions> =
        SharedSuggestionProvider.suggestResource(TBSRegistries.EVENT_REGISTRY.keySet(), builder)
}
