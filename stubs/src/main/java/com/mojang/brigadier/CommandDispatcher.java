// Plain stand-in for brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root;

    public CommandDispatcher(RootCommandNode<S> root) { this.root = root; }

    public CommandDispatcher() { this(new RootCommandNode<>()); }

    public RootCommandNode<S> getRoot() { return root; }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.reader;
        if (reader.canRead()) {
            if (parse.exceptions.size() == 1) throw parse.exceptions.values().iterator().next();
            throw error(parse.nodes.isEmpty() ? "Unknown command" : "Incorrect argument for command", reader);
        }
        Command<S> command = parse.nodes.isEmpty() ? null : parse.nodes.get(parse.nodes.size() - 1).getCommand();
        if (command == null) throw error("Unknown or incomplete command", reader);
        // This runs only the last matched node's command, once; brigadier's execute also follows
        // redirects and forks and reports each result to a result consumer.
        return command.run(new CommandContext<>(parse.source, parse.arguments));
    }

    public ParseResults<S> parse(String command, S source) {
        return parseNodes(root, new ParseResults<>(source, List.of(), List.of(), Map.of(), new StringReader(command), Map.of()));
    }

    /** Matches the children of node at the reader and keeps the path that reads furthest (ties: one that can run). */
    private ParseResults<S> parseNodes(CommandNode<S> node, ParseResults<S> sofar) {
        StringReader reader = sofar.reader;
        if (!reader.canRead()) return sofar;
        int start = reader.getCursor();
        String rest = reader.getRemaining();
        String word = rest.indexOf(' ') < 0 ? rest : rest.substring(0, rest.indexOf(' '));
        CommandNode<S> literal = node.getChild(word);
        List<CommandNode<S>> candidates = new ArrayList<>();
        if (literal instanceof LiteralCommandNode && literal.canUse(sofar.source)) {
            candidates.add(literal);
        } else {
            for (CommandNode<S> child : node.getChildren()) {
                if (child instanceof ArgumentCommandNode && child.canUse(sofar.source)) candidates.add(child);
            }
        }
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        for (CommandNode<S> child : candidates) {
            StringReader r = new StringReader(reader);
            Object value = null;
            try {
                if (child instanceof ArgumentCommandNode<S, ?> argument) value = argument.getType().parse(r);
                else r.setCursor(start + word.length());
                if (r.canRead() && r.peek() != ' ') throw error("Expected whitespace to end one argument, but found trailing data", r);
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            StringReader next = new StringReader(r);
            if (next.canRead()) next.skip();
            // This stub never follows a node's redirect, unlike brigadier, whose parse continues
            // from the redirect target.
            ParseResults<S> result = parseNodes(child, sofar.with(child, start, r.getCursor(), value, child instanceof ArgumentCommandNode, next));
            // Brigadier instead sorts its candidates to prefer one that read all the input, then
            // one without errors, rather than comparing how far each read.
            if (best == null || result.reader.getCursor() > best.reader.getCursor()
                || result.reader.getCursor() == best.reader.getCursor() && runnable(result) && !runnable(best)) {
                best = result;
            }
        }
        if (best != null) return best;
        return new ParseResults<>(sofar.source, sofar.nodes, sofar.ranges, sofar.arguments, new StringReader(reader), errors);
    }

    private static boolean runnable(ParseResults<?> parse) {
        return !parse.reader.canRead() && !parse.nodes.isEmpty() && parse.nodes.get(parse.nodes.size() - 1).getCommand() != null;
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        return getCompletionSuggestions(parse, parse.reader.getString().length());
    }

    /** Suggests for the word that ends at cursor: children of the node before it whose names or values could fit. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
        String text = parse.reader.getString().substring(0, cursor);
        if (cursor != parse.reader.getString().length()) parse = parse(text, parse.source);
        int n = parse.nodes.size();
        CommandNode<S> parent;
        int start;
        if (n > 0 && parse.ranges.get(n - 1).getEnd() == cursor) {
            parent = n > 1 ? parse.nodes.get(n - 2) : root;
            start = parse.ranges.get(n - 1).getStart();
        } else {
            parent = n > 0 ? parse.nodes.get(n - 1) : root;
            start = parse.reader.getCursor();
        }
        CommandContext<S> context = new CommandContext<>(parse.source, parse.arguments);
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(parse.source)) continue;
            try {
                futures.add(child.listSuggestions(context, new SuggestionsBuilder(text, start)));
            } catch (CommandSyntaxException ignored) {
                // a provider that cannot suggest here adds nothing
            }
        }
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture[0])).thenApply(done -> {
            Map<String, Suggestion> all = new LinkedHashMap<>();
            for (CompletableFuture<Suggestions> future : futures) {
                for (Suggestion s : future.join().getList()) all.putIfAbsent(s.getText(), s);
            }
            List<Suggestion> list = new ArrayList<>(all.values());
            list.sort((a, b) -> a.getText().compareToIgnoreCase(b.getText()));
            return new Suggestions(list);
        });
    }

    private static CommandSyntaxException error(String text, ImmutableStringReader reader) {
        return new SimpleCommandExceptionType(new LiteralMessage(text)).createWithContext(reader);
    }
}
