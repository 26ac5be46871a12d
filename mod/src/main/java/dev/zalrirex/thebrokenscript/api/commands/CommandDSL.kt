package dev.zalrirex.thebrokenscript.api.commands

import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.builder.ArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands

/**
 * Builds a command tree under [node]: [group] nests a literal, [add] adds a command from a spec of
 * literal words and `[name]` placeholders, bound in order to the given argument types, and
 * [beforeAll] puts a check in front of every command of the group and its subgroups.
 */
class CommandDSL(private val node: ArgumentBuilder<CommandSourceStack, *>, private val parent: CommandDSL? = null) {
    private val checks = mutableListOf<(CommandContext<CommandSourceStack>) -> Int?>()

    /**
     * A non-null result of [check] becomes the command's result and the command does not run.
     */
    fun beforeAll(check: (CommandContext<CommandSourceStack>) -> Int?) {
        checks += check
    }

    fun group(name: String, block: CommandDSL.() -> Unit) {
        val literal = Commands.literal(name)
        CommandDSL(literal, this).block()
        node.then(literal)
    }

    fun add(spec: String, vararg args: ArgumentType<*>, exec: (CommandContext<CommandSourceStack>) -> Int) {
        var next = 0
        val nodes = spec.split(" ").map { word ->
            if (!word.startsWith("[")) return@map Commands.literal(word)
            val arg = args[next++]
            Commands.argument(word.removeSurrounding("[", "]"), (arg as? SuggestingArgument<*>)?.type ?: arg)
                .also { if (arg is SuggestingArgument<*>) it.suggests(arg.provider) }
        }
        nodes.last().executes { ctx -> check(ctx) ?: exec(ctx) }
        nodes.reduceRight { builder, child -> builder.then(child) }
        node.then(nodes.first())
    }

    private fun check(ctx: CommandContext<CommandSourceStack>): Int? =
        parent?.check(ctx) ?: checks.firstNotNullOfOrNull { it(ctx) }
}
