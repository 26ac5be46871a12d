package dev.zalrirex.thebrokenscript.api.commands

import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.suggestion.SuggestionProvider
import net.minecraft.commands.CommandSourceStack

/**
 * An argument type whose command node suggests values through [provider].
 */
class SuggestingArgument<T>(type: ArgumentType<T>, val provider: SuggestionProvider<CommandSourceStack>) : ArgumentType<T> by type
