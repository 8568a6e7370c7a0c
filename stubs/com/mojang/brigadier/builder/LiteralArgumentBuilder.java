// Stand-in for Brigadier's command tree: a node whose type parses its word, or gives null.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class LiteralArgumentBuilder<S> {
    final String name;
    final Function<String, ?> type;
    final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();
    Command<S> command;

    public LiteralArgumentBuilder(String name, Function<String, ?> type) {
        this.name = name;
        this.type = type;
    }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /**
     * Returns itself, not a built command node as in Brigadier.
     */
    public LiteralArgumentBuilder<S> build() {
        return this;
    }

    public int run(Command.Context<S> context, String[] words, int index) {
        if (index == words.length && command != null) {
            return command.run(context);
        }
        // Takes the first child accepting the word, with none of Brigadier's backtracking.
        for (var child : children) {
            Object value = index < words.length ? child.type.apply(words[index]) : null;
            if (value != null) {
                context.arguments().put(child.name, value);
                return child.run(context, words, index + 1);
            }
        }
        throw new IllegalArgumentException("Unknown or incomplete command");
    }
}
