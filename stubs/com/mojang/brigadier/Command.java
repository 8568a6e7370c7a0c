// Stand-in for Brigadier's Command and its context.
package com.mojang.brigadier;

import java.util.Map;

public interface Command<S> {
    int run(Context<S> context);

    record Context<S>(S getSource, Map<String, Object> arguments) {
        public <V> V getArgument(String name, Class<V> type) {
            return (V) arguments.get(name);
        }
    }
}
