// Stand-in for Paper's RegistryAccess.
package io.papermc.paper.registry;

import org.bukkit.Registry;

/**
 * Returns the registry each key holds, unlike Paper, which looks keys up on the server.
 */
public interface RegistryAccess {
    static RegistryAccess registryAccess() {
        return RegistryKey::registry;
    }

    <T> Registry<T> getRegistry(RegistryKey<T> key);
}
