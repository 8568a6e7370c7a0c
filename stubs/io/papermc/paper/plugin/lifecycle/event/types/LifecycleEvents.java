// Stand-in for Paper's LifecycleEvents: COMMANDS is also the event.
package io.papermc.paper.plugin.lifecycle.event.types;

import io.papermc.paper.command.brigadier.Commands;
import org.bukkit.Bukkit;

public interface LifecycleEvents {
    LifecycleEvents COMMANDS = () -> Bukkit.commands;

    Commands registrar();
}
