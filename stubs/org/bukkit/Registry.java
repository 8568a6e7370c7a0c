// Stand-in for Bukkit's Registry: an enum's constants, keyed by lower-case name.
package org.bukkit;

import java.util.Arrays;
import net.kyori.adventure.key.Key;

public record Registry<T>(T[] values) {
    public T get(Key key) {
        return Arrays.stream(values).filter(value -> getKey(value).equals(key)).findFirst().orElse(null);
    }

    public Key getKey(T value) {
        return Key.key(value.toString().toLowerCase());
    }
}
