// Stand-in for the Paper server, with its console in main.
package org.bukkit;

import com.mojang.brigadier.Command;
import dev.nobody.enchantmentblocker.EnchantmentBlocker;
import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    public static Commands commands;
    static Listener listener;
    static final List<Runnable> tasks = new ArrayList<>();

    public static Bukkit getPluginManager() {
        return new Bukkit();
    }

    public static Bukkit getScheduler() {
        return new Bukkit();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Replaces any earlier listener, whereas Bukkit keeps every registered listener.
        Bukkit.listener = listener;
    }

    public void runTask(JavaPlugin plugin, Runnable task) {
        // Queued and run after the handlers for each console line, not on a later server tick.
        tasks.add(task);
    }

    public static void main(String[] args) throws Exception {
        commands = new Commands();
        listener = null;
        tasks.clear();
        new EnchantmentBlocker().onEnable();
        var source = new CommandSourceStack(new CommandSourceStack.Sender(!Boolean.getBoolean("deop")));
        var input = new Scanner(System.in);
        while (input.hasNextLine()) {
            var words = input.nextLine().trim().split("\\s+");
            try {
                if (!words[0].matches("pickup|click")) {
                    commands.run(new Command.Context<>(source, new HashMap<>()), words, 0);
                    continue;
                }
                var item = new ItemStack();
                for (int i = 1; i + 1 < words.length; i += 2) {
                    item.addUnsafeEnchantment(Enchantment.valueOf(words[i].toUpperCase()), Integer.parseInt(words[i + 1]));
                }
                var event = words[0].equals("pickup")
                        ? new EntityPickupItemEvent(new EntityPickupItemEvent.Item(item))
                        : new InventoryClickEvent(item, null);
                // Handlers match by exact parameter class, without Bukkit's priority ordering or
                // cancellation checks.
                for (var handler : listener.getClass().getMethods()) {
                    if (handler.isAnnotationPresent(EventHandler.class) && handler.getParameterTypes()[0] == event.getClass()) {
                        handler.invoke(listener, event);
                    }
                }
                tasks.forEach(Runnable::run);
                tasks.clear();
                System.out.println(item.getEnchantments());
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }
}
