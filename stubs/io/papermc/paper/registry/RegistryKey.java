// Stand-in for Paper's RegistryKey: names a registry by holding it.
package io.papermc.paper.registry;

import org.bukkit.Registry;
import org.bukkit.enchantments.Enchantment;

public record RegistryKey<T>(Registry<T> registry) {
    public static final RegistryKey<Enchantment> ENCHANTMENT = new RegistryKey<>(new Registry<>(Enchantment.values()));
}
