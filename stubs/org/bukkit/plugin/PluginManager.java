// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

public class PluginManager {
    /**
     * No check for an already enabled plugin, unlike Bukkit.
     */
    public void enablePlugin(Plugin plugin) {
        plugin.setEnabled(true);
        plugin.onEnable();
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        plugin.setEnabled(false);
        plugin.onDisable();
    }
}
