package dev.zalrirex.thebrokenscript.api.commands

import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.suggestion.SuggestionProvider
import net.minecraft.commands.CommandSourceStack

/**
 * An argument of [type] whose command node suggests values through [provider]. The node is built
 * with [type] itself: the game sends each joining player the command tree, and knows only its own
 * argument types.
 */
class SuggestingArgument<T>(val type: ArgumentType<T>, val provider: SuggestionProvider<CommandSourceStack>) : ArgumentType<T> by type
