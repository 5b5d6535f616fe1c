package sh99.persistence.configuration;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

import sh99.persistence.storage.resource.PersistenceResource;

public abstract class Configuration {
    /**
     * The file the values are stored in; read on every call, as other configurations share it
     */
    private final File file;

    public Configuration(PersistenceResource resource, Plugin plugin) {
        file = new File(plugin.getDataFolder(), resource.file());
    }

    public boolean contains(String key) {
        return YamlConfiguration.loadConfiguration(file).contains(key);
    }

    public Object get(String key) {
        return YamlConfiguration.loadConfiguration(file).get(key);
    }

    /**
     * Store the value under the key and save the file at once
     */
    public void set(String key, Object value) {
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
        yaml.set(key, value);
        try {
            yaml.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
