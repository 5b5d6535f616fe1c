// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    String getName();

    File getDataFolder();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void onEnable();

    void onDisable();
}
