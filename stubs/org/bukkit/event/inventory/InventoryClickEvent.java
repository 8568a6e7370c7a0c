// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.inventory.ItemStack;

public record InventoryClickEvent(ItemStack getCurrentItem, ItemStack getCursor) {
}
