// Stand-in for Bukkit's EntityPickupItemEvent.
package org.bukkit.event.entity;

import org.bukkit.inventory.ItemStack;

/**
 * Carries only the item; Bukkit's event also gives the picking entity.
 */
public record EntityPickupItemEvent(Item getItem) {
    public record Item(ItemStack getItemStack) {
    }
}
