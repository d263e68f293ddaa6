// Stand-in for the host library (Brigadier): written from the mod's callers, not the real class.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.CommandNode;

/** Builds a node matched by one exact word. */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public CommandNode<S> build() {
        CommandNode<S> node = CommandNode.literal(literal, command, requirement);
        for (CommandNode<S> child : arguments) {
            node.addChild(child);
        }
        return node;
    }
}
