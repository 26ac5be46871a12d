// Stand-in for the host's Commands: the server's command dispatcher.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import net.minecraft.server.ConsoleHost;
import net.minecraft.server.commands.SummonCommand;
import net.minecraft.server.level.ServerPlayer;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** The vanilla commands a job needs. */
    public Commands() { SummonCommand.register(dispatcher); }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    /** Sends the player the tree of the commands it can use, as the game does on login. */
    public void sendCommands(ServerPlayer player) { send(dispatcher.getRoot(), player.createCommandSourceStack()); }

    /** The game writes each argument node by its type's class, known only for the host's own types; others throw. */
    private static void send(CommandNode<CommandSourceStack> node, CommandSourceStack source) {
        for (CommandNode<CommandSourceStack> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            if (child instanceof ArgumentCommandNode<?, ?> argument && !argument.getType().getClass().getName().matches("(com\\.mojang\\.brigadier|net\\.minecraft)\\..*"))
                throw new IllegalArgumentException("Unrecognized argument type " + argument.getType() + " (" + argument.getType().getClass() + ")");
            send(child, source);
        }
    }

    /** Runs a command line (with or without its leading slash); a syntax error goes to the source as a failure. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            ConsoleHost.log("command failed " + source.getTextName() + ": " + e.getMessage());
        } catch (RuntimeException e) {
            ConsoleHost.log("command failed " + source.getTextName() + ": An unexpected error occurred trying to execute that command: " + e);
        }
    }
}
