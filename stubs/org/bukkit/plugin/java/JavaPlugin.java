// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.logging.Logger;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    /**
     * The folder is named after the class's simple name, not plugin.yml's name as in Bukkit.
     */
    final Path file = Path.of("plugins", getClass().getSimpleName(), "config.yml");
    ConfigurationSection config;

    public void saveDefaultConfig() {
        if (!Files.exists(file)) {
            io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), Files.createDirectories(file.getParent()).resolve("config.yml")));
        }
    }

    public ConfigurationSection getConfig() {
        if (config == null) {
            config = new ConfigurationSection(new Yaml().load(io(() -> Files.readString(file))));
        }
        return config;
    }

    public void saveConfig() {
        io(() -> Files.writeString(file, new Yaml().dumpAsMap(config.values())));
    }

    public Logger getLogger() {
        return Logger.getGlobal();
    }

    public LifecycleManager getLifecycleManager() {
        // The handler runs at once, given the type itself; Paper calls it later with an event.
        return (type, handler) -> handler.accept(type);
    }

    public interface LifecycleManager {
        void registerEventHandler(LifecycleEvents type, Consumer<LifecycleEvents> handler);
    }

    private static <T> T io(Callable<T> action) {
        try {
            return action.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
