// Stand-in for Bukkit's ConfigurationSection, over SnakeYAML's maps.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public record ConfigurationSection(Map<String, Object> values) {
    public ConfigurationSection getConfigurationSection(String path) {
        return values.get(path) instanceof Map section ? new ConfigurationSection(section) : null;
    }

    public void createSection(String path) {
        values.put(path, new LinkedHashMap<>());
    }

    public void set(String path, Object value) {
        String[] names = path.split("\\.", 2);
        getConfigurationSection(names[0]).values.put(names[1], value);
    }

    /**
     * Ignores deep and hands back the live map, whereas Bukkit returns a new map.
     */
    public Map<String, Object> getValues(boolean deep) {
        return values;
    }
}
