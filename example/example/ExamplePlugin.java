/*
 * Minimal plugin on the persistence base: it names itself as the owning plugin, registers one
 * ExampleConfiguration on the default config.yml, and requires SQL to run.
 */
package example;

import org.bukkit.plugin.Plugin;

import sh99.persistence.PersistenceJavaPlugin;
import sh99.persistence.storage.resource.PersistenceResource;

public class ExamplePlugin extends PersistenceJavaPlugin {
    @Override
    public Plugin definePlugin() {
        return this;
    }

    @Override
    public void configDeclarations() {
        addConfig(new ExampleConfiguration(new PersistenceResource(), this));
    }

    @Override
    public boolean needSql() {
        return true;
    }
}
