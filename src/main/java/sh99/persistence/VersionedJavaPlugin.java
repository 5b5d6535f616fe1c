package sh99.persistence;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class VersionedJavaPlugin extends JavaPlugin {
    /**
     * Run the setup once the plugin is enabled
     */
    @Override
    public void onEnable() {
        setup(getConfig(), this);
    }

    /**
     * Check the plugin can run, disabling it if not
     */
    protected abstract boolean setup(FileConfiguration config, Plugin plugin);
}
