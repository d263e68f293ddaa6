// Stand-in for the host library (Brigadier): written from the mod's callers, not the real class.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A small command dispatcher: a command line is a list of words separated by single spaces, each
 * matched by a literal child (exact word) or an argument child (a word its type accepts), among
 * the children whose requirement the source meets. Literals are tried before arguments.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = CommandNode.root();

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    /** Runs a command line (without a leading slash) for a source; returns the command's result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        List<String> words = split(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandSyntaxException[] argumentError = new CommandSyntaxException[1];
        CommandNode<S> node = words == null ? null : match(root, words, 0, source, arguments, argumentError);
        if (node == null) {
            if (argumentError[0] != null) {
                throw argumentError[0];
            }
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** The completions of the last word of a partial command line, sorted and without repeats. */
    public List<String> getCompletions(String input, S source) throws CommandSyntaxException {
        int lastSpace = input.lastIndexOf(' ');
        int start = lastSpace + 1;
        String remaining = input.substring(start).toLowerCase();
        List<String> head = lastSpace < 0 ? List.of() : split(input.substring(0, lastSpace));
        Set<String> result = new LinkedHashSet<>();
        if (head == null) {
            return List.of();
        }
        List<Reached<S>> reached = new ArrayList<>();
        reach(root, head, 0, source, new LinkedHashMap<>(), reached);
        for (Reached<S> r : reached) {
            for (CommandNode<S> child : r.node.getChildren()) {
                if (!child.canUse(source)) continue;
                if (child.isLiteral()) {
                    if (child.getName().toLowerCase().startsWith(remaining)) {
                        result.add(child.getName());
                    }
                } else if (child.getCustomSuggestions() != null) {
                    CommandContext<S> context = new CommandContext<>(source, r.arguments);
                    result.addAll(child.getCustomSuggestions()
                            .getSuggestions(context, new SuggestionsBuilder(input, start)).join().getList());
                }
            }
        }
        List<String> sorted = new ArrayList<>(result);
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        return sorted;
    }

    private record Reached<S>(CommandNode<S> node, Map<String, Object> arguments) {
    }

    private static List<String> split(String input) {
        if (input.isEmpty()) {
            return List.of();
        }
        // Splitting at every space makes each argument a single word, so in this stub an argument
        // can never contain a space. Brigadier differs: its quoted and greedy string arguments
        // read across spaces.
        List<String> words = Arrays.asList(input.split(" ", -1));
        return words.contains("") ? null : words;
    }

    private CommandNode<S> match(CommandNode<S> node, List<String> words, int index, S source,
                                 Map<String, Object> arguments, CommandSyntaxException[] argumentError) {
        if (index == words.size()) {
            return node.getCommand() != null ? node : null;
        }
        String word = words.get(index);
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral() && child.getName().equals(word) && child.canUse(source)) {
                CommandNode<S> found = match(child, words, index + 1, source, arguments, argumentError);
                if (found != null) return found;
            }
        }
        for (CommandNode<S> child : node.getChildren()) {
            if (child.isLiteral() || !child.canUse(source)) continue;
            Object value;
            try {
                value = child.getType().parse(word);
            } catch (CommandSyntaxException e) {
                argumentError[0] = e;
                continue;
            }
            arguments.put(child.getName(), value);
            CommandNode<S> found = match(child, words, index + 1, source, arguments, argumentError);
            if (found != null) return found;
            arguments.remove(child.getName());
        }
        return null;
    }

    private void reach(CommandNode<S> node, List<String> words, int index, S source,
                       Map<String, Object> arguments, List<Reached<S>> out) {
        if (index == words.size()) {
            out.add(new Reached<>(node, new LinkedHashMap<>(arguments)));
            return;
        }
        String word = words.get(index);
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            if (child.isLiteral()) {
                if (child.getName().equals(word)) {
                    reach(child, words, index + 1, source, arguments, out);
                }
                continue;
            }
            try {
                arguments.put(child.getName(), child.getType().parse(word));
            } catch (CommandSyntaxException e) {
                continue;
            }
            reach(child, words, index + 1, source, arguments, out);
            arguments.remove(child.getName());
        }
    }
}
