// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

public abstract class FileConfiguration {
    protected Map<String, Object> map = new LinkedHashMap<>();
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();
    private FileConfiguration defaults;

    public abstract String saveToString();

    public YamlConfigurationOptions options() { return options; }

    public Object get(String path) {
        Object value = find(path);
        return value != null || defaults == null ? value : defaults.get(path);
    }

    private Object find(String path) {
        Object value = map;
        for (String part : path.split("\\.")) value = value instanceof Map<?, ?> section ? section.get(part) : null;
        return value;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }

    public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }

    public boolean getBoolean(String path) { return getBoolean(path, false); }

    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }

    /**
     * Ignores defaults even with copyDefaults on; Bukkit then counts a default value as set.
     */
    public boolean isSet(String path) { return find(path) != null; }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> section = map;
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(parts[i], key -> new LinkedHashMap<>());
        // A null value stays as an entry and is saved as null, whereas Bukkit removes the key.
        section.put(parts[parts.length - 1], value);
    }

    public void addDefault(String path, Object value) {
        if (defaults == null) defaults = new YamlConfiguration();
        defaults.set(path, value);
    }

    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

    public void save(File file) throws IOException {
        if (options.copyDefaults() && defaults != null) copyMissing(defaults.map, map);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), saveToString());
    }

    @SuppressWarnings("unchecked")
    private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
        from.forEach((key, value) -> {
            if (value instanceof Map) copyMissing((Map<String, Object>) value, (Map<String, Object>) to.computeIfAbsent(key, k -> new LinkedHashMap<>()));
            else to.putIfAbsent(key, value);
        });
    }
}
