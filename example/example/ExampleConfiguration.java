/*
 * Declares the example.greeting setting with "Hello" as its default; the tests expect a greeting
 * stored in config.yml to replace it once the plugin is enabled.
 */
package example;

import org.bukkit.plugin.Plugin;

import sh99.persistence.configuration.Configuration;
import sh99.persistence.storage.resource.PersistenceResource;

/**
 * The example.greeting setting
 */
public class ExampleConfiguration extends Configuration {
    private String greeting = "Hello";

    public ExampleConfiguration(PersistenceResource resource, Plugin plugin) {
        super(resource, plugin);
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }
}
