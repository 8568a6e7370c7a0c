// Stand-in for Paper's ArgumentTypes.
package io.papermc.paper.command.brigadier.argument;

import io.papermc.paper.registry.RegistryKey;
import java.util.function.Function;
import net.kyori.adventure.key.Key;

public class ArgumentTypes {
    public static <T> Function<String, T> resource(RegistryKey<T> key) {
        // Unknown names give null here; Paper's argument reports a syntax error.
        return word -> key.registry().get(Key.key(word));
    }
}
