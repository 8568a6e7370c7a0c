// Stand-in for Paper's Commands; as the registrar it is the root node.
package io.papermc.paper.command.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import java.util.function.Function;

public class Commands extends LiteralArgumentBuilder<CommandSourceStack> {
    public Commands() {
        super("", null);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return argument(name, word -> word.equals(name) ? word : null);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> argument(String name, Function<String, ?> type) {
        return new LiteralArgumentBuilder<>(name, type);
    }

    /**
     * Just adds a child; Paper's register also returns labels and adds namespaced aliases.
     */
    public void register(LiteralArgumentBuilder<CommandSourceStack> node) {
        then(node);
    }
}
