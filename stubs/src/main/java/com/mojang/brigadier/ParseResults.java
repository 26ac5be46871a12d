// Plain stand-in for brigadier's ParseResults.
package com.mojang.brigadier;

import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike brigadier's ParseResults, which wraps a CommandContextBuilder and offers public
 * getContext, getReader and getExceptions, this stub keeps flat package-private fields and has no
 * getters.
 */
public class ParseResults<S> {
    final S source;
    final List<CommandNode<S>> nodes;
    final List<ParsedArgument<S, CommandNode<S>>> ranges;
    final Map<String, ParsedArgument<S, ?>> arguments;
    final StringReader reader;
    final Map<CommandNode<S>, CommandSyntaxException> exceptions;

    ParseResults(S source, List<CommandNode<S>> nodes, List<ParsedArgument<S, CommandNode<S>>> ranges,
                 Map<String, ParsedArgument<S, ?>> arguments, StringReader reader,
                 Map<CommandNode<S>, CommandSyntaxException> exceptions) {
        this.source = source;
        this.nodes = nodes;
        this.ranges = ranges;
        this.arguments = arguments;
        this.reader = reader;
        this.exceptions = exceptions;
    }

    /** A copy with one more matched node spanning start..end (and its value, for argument nodes), reading on from next. */
    ParseResults<S> with(CommandNode<S> node, int start, int end, Object value, boolean isArgument, StringReader next) {
        List<CommandNode<S>> n = new ArrayList<>(nodes);
        n.add(node);
        List<ParsedArgument<S, CommandNode<S>>> r = new ArrayList<>(ranges);
        r.add(new ParsedArgument<>(start, end, node));
        Map<String, ParsedArgument<S, ?>> a = new LinkedHashMap<>(arguments);
        if (isArgument) a.put(node.getName(), new ParsedArgument<S, Object>(start, end, value));
        return new ParseResults<>(source, n, r, a, next, Map.of());
    }
}
