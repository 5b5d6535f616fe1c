/*
 * Drives the example plugin without a server: it loads, enables, prints the plugin's state and
 * greeting, then disables it.
 */
package example;

import java.io.File;

import org.bukkit.Bukkit;

/**
 * Plays the server: loads, enables and stops the example plugin
 */
public class ExampleServer {
    public static void main(String[] args) {
        ExamplePlugin plugin = new ExamplePlugin();
        // init must run first, because the data folder it sets is where config.yml is looked up.
        plugin.init("Example", new File("plugins/Example"));
        Bukkit.getPluginManager().enablePlugin(plugin);
        System.out.println("Enabled: " + plugin.isEnabled());
        System.out.println("Greeting: " + ((ExampleConfiguration) plugin.getConfig(ExampleConfiguration.class)).getGreeting());
        Bukkit.getPluginManager().disablePlugin(plugin);
    }
}
