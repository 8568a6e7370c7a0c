// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;
import org.bukkit.enchantments.Enchantment;

/**
 * Holds only enchantments, with no material or amount as Bukkit's ItemStack has.
 */
public class ItemStack {
    final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);

    public Map<Enchantment, Integer> getEnchantments() {
        return new EnumMap<>(enchantments);
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public void removeEnchantment(Enchantment enchantment) {
        enchantments.remove(enchantment);
    }
}
