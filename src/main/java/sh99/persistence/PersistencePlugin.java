package sh99.persistence;

import org.bukkit.plugin.Plugin;

import sh99.persistence.configuration.Configuration;

public interface PersistencePlugin {
    void addConfig(Configuration config);

    Configuration getConfig(Class<? extends Configuration> configClass);

    /**
     * The plugin the configurations belong to, or null to disable
     */
    Plugin definePlugin();

    /**
     * Add the plugin's own configurations through addConfig
     */
    void configDeclarations();

    /**
     * Whether the plugin needs an SQL connection to run
     */
    boolean needSql();
}
