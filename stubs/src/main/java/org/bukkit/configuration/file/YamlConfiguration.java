/* Stand-in for the game server's Bukkit API. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    @Override
    public void save(File file) throws IOException {
        Map<String, Object> written = new LinkedHashMap<>();
        if (copyDefaults) {
            written.putAll(defaults);
        }
        written.putAll(values);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(written, writer);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void load(File file) throws IOException, InvalidConfigurationException {
        Object loaded;
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            loaded = new Yaml().load(reader);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException("Malformed YAML in " + file, e);
        }
        // An empty file loads as null and is rejected here, whereas Bukkit loads it as an empty
        // configuration.
        if (!(loaded instanceof Map)) {
            throw new InvalidConfigurationException("The top level of " + file + " is not a map", null);
        }
        values = new LinkedHashMap<>((Map<String, Object>) loaded);
    }
}
