/*
 * A Paper plugin that caps chosen enchantments at a maximum level on items that are picked up or
 * clicked in inventories. Over-cap enchantments are lowered to the cap, or removed when the cap is
 * 0. The shared cap map is filled from the "enchantments" section of config.yml on enable. It is
 * edited by the op-only /eblock set and /eblock remove commands and written back to the config
 * after each edit. Pickup and click events both go through checkItem, which reads that map.
 */
package dev.nobody.enchantmentblocker;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.command.brigadier.argument.ArgumentTypes;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;
import io.papermc.paper.registry.RegistryAccess;
import io.papermc.paper.registry.RegistryKey;

import java.util.HashMap;
import java.util.logging.Level;

import net.kyori.adventure.key.Key;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Registry;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class EnchantmentBlocker extends JavaPlugin implements Listener {
    /**
     * Maps each blocked enchantment to its highest allowed level, where 0 means strip it entirely;
     * read by checkItem and updateConfig.
     */
    HashMap<Enchantment, Integer> blockedEnchantments = new HashMap<>();
    /**
     * Turns enchantments into namespaced keys for saving, and keys back into enchantments for
     * loading.
     */
    Registry<Enchantment> registry =
            RegistryAccess.registryAccess().getRegistry(RegistryKey.ENCHANTMENT);

    /**
     * The default config is saved before loading so the enchantments section can exist on first
     * start.
     */
    public void onEnable() {
        saveDefaultConfig();
        loadConfigFromFile();
        initCommands();
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    public void initCommands() {
        final LiteralArgumentBuilder<CommandSourceStack> blockCommand = Commands.literal("eblock");
        // Handles /eblock set; non-op senders get a message and nothing changes, and setting an
        // already blocked enchantment overwrites its level.
        final Command<CommandSourceStack> onSetEnchantment = ctx -> {
            if (!ctx.getSource().getSender().isOp()) {
                ctx.getSource().getSender().sendMessage(ChatColor.RED + "must be op");
                return 1;
            }
            final Enchantment enchantment =
                    ctx.getArgument("enchantment", Enchantment.class);
            // Always within 0 to 255, because the level argument type below is bounded to that
            // range.
            final int level = ctx.getArgument("level", int.class);
            blockedEnchantments.put(enchantment, level);
            ctx.getSource().getSender().sendMessage(ChatColor.GREEN + "Enchantment was added to blocklist");
            updateConfig();
            return 1;
        };
        // Removing an enchantment that is not blocked leaves the map as it was, but still reports
        // success and rewrites the config.
        final Command<CommandSourceStack> onRemoveEnchantment = ctx -> {
            if (!ctx.getSource().getSender().isOp()) {
                ctx.getSource().getSender().sendMessage(ChatColor.RED + "must be op");
                return 1;
            }
            final Enchantment enchantment =
                    ctx.getArgument("enchantment", Enchantment.class);
            blockedEnchantments.remove(enchantment);
            ctx.getSource().getSender().sendMessage(ChatColor.GREEN + "Enchantment was removed from blocklist");
            updateConfig();
            return 1;
        };

        blockCommand.then(Commands.literal("set")
            .then(
                Commands.argument("enchantment", ArgumentTypes.resource(RegistryKey.ENCHANTMENT))
                .then(
                Commands.argument("level", IntegerArgumentType.integer(0, 255))
                .executes(onSetEnchantment)
                )
            )
        );

        blockCommand.then(Commands.literal("remove")
            .then(
                Commands.argument("enchantment", ArgumentTypes.resource(RegistryKey.ENCHANTMENT))
                .executes(onRemoveEnchantment)
            )
        );

        // The finished command tree is registered through the lifecycle COMMANDS event, so it is
        // added when the server builds its command set.
        this.getLifecycleManager().registerEventHandler(LifecycleEvents.COMMANDS, event ->
            event.registrar().register(blockCommand.build()));
    }

    @EventHandler
    public void entityPickupItem(EntityPickupItemEvent event) {
        // Only trims the stack on the ground item; the pickup itself is never cancelled.
        checkItem(event.getItem().getItemStack());
    }

    @EventHandler
    public void inventoryClickEvent(InventoryClickEvent event) {
        // Checked on the next tick, once the click has been applied to the inventory
        Bukkit.getScheduler().runTask(this, () -> {
            // Both the slot item and the cursor are checked, since a click can move a stack either
            // way.
            checkItem(event.getCurrentItem());
            checkItem(event.getCursor());
        });
    }

    // Lowers blocked enchantments to their allowed level (or strips them at level 0);
    // returns whether the item was changed
    public boolean checkItem(ItemStack item)
    {
        if(item == null)
            return false;
        boolean block = false;
        for (var entry : item.getEnchantments().entrySet()) {
            for (var blockedEntry : blockedEnchantments.entrySet()) {
                // Example: with a sharpness cap of 3, an item with sharpness 5 drops to 3,
                // sharpness 2 is left alone, and with a cap of 0 any level above 0 is removed.
                if(blockedEntry.getKey() == entry.getKey() && entry.getValue() > blockedEntry.getValue())
                {
                    block = true;
                    if(blockedEntry.getValue() > 0) {
                        // addUnsafeEnchantment replaces the existing level without the vanilla
                        // level limits.
                        item.addUnsafeEnchantment(entry.getKey(), blockedEntry.getValue());
                    }
                    else {
                        item.removeEnchantment(entry.getKey());
                    }
                }
            }
        }
        return block;
    }

    public void updateConfig() {
        // Recreating the section clears old entries, so enchantments removed from the map also
        // disappear from the file.
        getConfig().createSection("enchantments");
        for (var entry : blockedEnchantments.entrySet()) {
            // The path holds the namespaced key, for example "enchantments.minecraft:sharpness".
            getConfig().set("enchantments." + registry.getKey(entry.getKey()), entry.getValue());
        }
        saveConfig();
    }

    public void loadConfigFromFile() {
        // A missing section leaves the map empty, so no enchantments are capped until a set
        // command writes one.
        final ConfigurationSection section = getConfig().getConfigurationSection("enchantments");
        if (section == null) {
            getLogger().log(Level.WARNING, "Failed to load config.yml, enchantments key seems to be missing. " +
                    "The config should be fixed automatically once you run /eblock set ... command");
            return;
        }
        for (var entry : section.getValues(false).entrySet()) {
            final Enchantment enchantment;
            final int level;
            try {
                enchantment = registry.get(Key.key(entry.getKey()));
                // An unknown key is treated like a malformed entry, so that one entry is skipped
                // with a warning.
                if (enchantment == null) throw new NullPointerException();
                // A non-integer value throws ClassCastException, which is caught below; Key.key
                // can also throw on a badly formed key.
                level = ((Integer) entry.getValue());
            } catch (Exception e) {
                getLogger().log(Level.WARNING, "Failed to read enchantment from config.yml (" + entry.getKey() + " : " + entry.getValue().toString() +
                "), expected (enchantment: int). Check for spelling! The rest of the config will load anyways");
                continue;
            }
            blockedEnchantments.put(enchantment, level);
        }
    }
}
