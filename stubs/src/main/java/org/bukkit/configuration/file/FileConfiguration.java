/* Stand-in for the game server's Bukkit API. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {
    protected Map<String, Object> values = new LinkedHashMap<>();
    protected final Map<String, Object> defaults = new LinkedHashMap<>();
    protected boolean copyDefaults;

    public void addDefault(String key, Object value) {
        defaults.put(key, value);
    }

    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
        return this;
    }

    public Object get(String key) {
        return values.containsKey(key) ? values.get(key) : defaults.get(key);
    }

    /**
     * A null value is stored here and hides the default, whereas Bukkit removes the key so the
     * default shows again.
     */
    public void set(String key, Object value) {
        values.put(key, value);
    }

    public abstract void save(File file) throws IOException;

    public abstract void load(File file) throws IOException, InvalidConfigurationException;
}
