// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import java.util.function.Function;

public class IntegerArgumentType {
    public static Function<String, Integer> integer(int min, int max) {
        return word -> {
            int value = Integer.parseInt(word);
            // Out-of-range values give null here, where Brigadier's integer type throws a syntax
            // exception.
            return value < min || value > max ? null : value;
        };
    }
}
