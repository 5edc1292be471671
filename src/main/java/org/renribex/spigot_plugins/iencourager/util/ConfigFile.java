/*
 * Holds one YAML configuration in static fields shared by every subclass instance. The
 * configuration is loaded by loadOrCreateConfigFile and then read or written through the static
 * accessors. A subclass supplies the folder name and the default key-value pairs.
 * loadOrCreateConfigFile must run before getConfigValue, setConfigValue or getFileConfig, which
 * rely on the fields it sets.
 */
package org.renribex.spigot_plugins.iencourager.util;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.renribex.spigot_plugins.iencourager.exceptions.IEncouragerException;

public abstract class ConfigFile {
    abstract public String getPLUGIN_FOLDER_NAME();
    public static JavaPlugin plugin;
    public static File iEnforcerFile;
    public static FileConfiguration iEnforcerFileConfig;

    public static FileConfiguration getFileConfig(){
        return iEnforcerFileConfig;
    }

    /**
     * On a first run the defaults are copied in and saved, so the file then holds every key. An
     * existing file is loaded as is, and keys absent from it are not filled in.
     */
    public void loadOrCreateConfigFile(JavaPlugin plugin) {
        ConfigFile.plugin = plugin;
        iEnforcerFile = new File(getPATH(), getCONFIG_FILE_NAME());
        iEnforcerFileConfig = new YamlConfiguration();
        try {
            if (!iEnforcerFile.exists()) {
                iEnforcerFile.getParentFile().mkdirs();
                loadDefaultParameters();
                iEnforcerFileConfig.options().copyDefaults(true);
                iEnforcerFileConfig.save(iEnforcerFile);
            }
            iEnforcerFileConfig.load(iEnforcerFile);
        } catch (IOException | InvalidConfigurationException e) {
            throw new IEncouragerException("Impossible to create the configuration File due to an I/O problem", e);
        }
    }

    public void loadDefaultParameters() {
        getConfig().entrySet().forEach(entry ->
                iEnforcerFileConfig.addDefault(entry.getKey(), entry.getValue())
        );
    }

    abstract public Map<String, String> getConfig();

    /**
     * Changes only the in-memory configuration; nothing here saves it back to the file.
     */
    public static void setConfigValue(String key, String value) {
        iEnforcerFileConfig.set(key, value);
    }

    /**
     * String concatenation turns a missing key into the text null, which numeric parsing by
     * callers then rejects.
     */
    public static String getConfigValue(String key) {
        return iEnforcerFileConfig.get(key) + "";
    }

    public String getCONFIG_FILE_NAME() {
        return "config.yml";
    }

    /**
     * Relative path, resolved against the server process's working directory.
     */
    public String getPATH() {
        return "plugins" + File.separator + getPLUGIN_FOLDER_NAME() + File.separator;
    }
}
