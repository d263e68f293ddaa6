// Stand-in for the host library (Brigadier): written from the mod's callers, not the real class.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * One node of the command tree: the root, a literal word, or an argument (a word parsed by its
 * type). Children are kept by name; adding a child with a name already present merges the two.
 */
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final boolean root;
    private Command<S> command;
    private Predicate<S> requirement;
    private SuggestionProvider<S> suggestions;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    private CommandNode(String name, ArgumentType<?> type, boolean root, Command<S> command,
                        Predicate<S> requirement, SuggestionProvider<S> suggestions) {
        this.name = name;
        this.type = type;
        this.root = root;
        this.command = command;
        this.requirement = requirement;
        this.suggestions = suggestions;
    }

    public static <S> CommandNode<S> root() {
        return new CommandNode<>("", null, true, null, s -> true, null);
    }

    public static <S> CommandNode<S> literal(String name, Command<S> command, Predicate<S> requirement) {
        return new CommandNode<>(name, null, false, command, requirement, null);
    }

    public static <S> CommandNode<S> argument(String name, ArgumentType<?> type, Command<S> command,
                                              Predicate<S> requirement, SuggestionProvider<S> suggestions) {
        return new CommandNode<>(name, type, false, command, requirement, suggestions);
    }

    public String getName() {
        return name;
    }

    public boolean isLiteral() {
        return !root && type == null;
    }

    public ArgumentType<?> getType() {
        return type;
    }

    public Command<S> getCommand() {
        return command;
    }

    public SuggestionProvider<S> getCustomSuggestions() {
        return suggestions;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /**
     * A root node can be added as a child here, whereas Brigadier throws
     * UnsupportedOperationException for that.
     */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) {
            existing.command = node.command;
        }
        if (node.suggestions != null) {
            existing.suggestions = node.suggestions;
        }
        // On a merge this stub always replaces the existing node's requirement, and its
        // suggestions when the new node has some; Brigadier keeps both and only takes over the new
        // command and children.
        existing.requirement = node.requirement;
        for (CommandNode<S> child : node.getChildren()) {
            existing.addChild(child);
        }
    }

    @Override
    public String toString() {
        return isLiteral() ? name : "<" + name + ">";
    }
}
