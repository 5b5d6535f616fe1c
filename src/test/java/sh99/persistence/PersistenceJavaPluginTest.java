/*
 * Tests the persistence base through ExamplePlugin, with each test in a fresh temporary data
 * folder. The helpers write config.yml before enabling and read it back afterwards, so the checks
 * can cover defaults, stored values, SQL handling, disabling and configuration lookup.
 */
package sh99.persistence;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import example.ExampleConfiguration;
import example.ExamplePlugin;
import sh99.persistence.configuration.Configuration;
import sh99.persistence.storage.resource.PersistenceResource;

class PersistenceJavaPluginTest {
    @TempDir
    File folder;

    private YamlConfiguration stored() {
        return YamlConfiguration.loadConfiguration(new File(folder, "config.yml"));
    }

    /**
     * Takes alternating key and value arguments, merges them into what is already stored and
     * saves; an odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private void store(Object... pairs) throws IOException {
        YamlConfiguration yaml = stored();
        for (int i = 0; i < pairs.length; i += 2) yaml.set((String) pairs[i], pairs[i + 1]);
        yaml.save(new File(folder, "config.yml"));
    }

    /**
     * Turns SQL on with fixed credentials; only the host varies, so a test can point it at an
     * unreachable address.
     */
    private void storeSql(String host) throws IOException {
        store("persistence.sql.enabled", true, "persistence.sql.host", host, "persistence.sql.database", "persistence",
                "persistence.sql.user", "persistence", "persistence.sql.passwd", "pass&word");
    }

    /**
     * Generic so anonymous ExamplePlugin subclasses come back with their own type; init runs
     * before enabling so the temporary folder becomes the data folder.
     */
    private <T extends ExamplePlugin> T enable(T plugin) {
        plugin.init("Example", folder);
        Bukkit.getPluginManager().enablePlugin(plugin);
        return plugin;
    }

    @Test
    void firstStartWritesDefaultsAndReadsStoredValues() throws IOException {
        // The stored sql.enabled is the string yes, not a boolean; the test checks only that all
        // five sql keys exist afterwards.
        store("example.greeting", "Hi", "persistence.stacktrace", true, "persistence.sql.enabled", "yes");
        ExamplePlugin plugin = enable(new ExamplePlugin());
        for (String key : new String[] {"enabled", "host", "database", "user", "passwd"}) {
            assertTrue(stored().contains("persistence.sql." + key), key);
        }
        assertEquals("localhost", stored().get("persistence.sql.host"));
        assertEquals("Hi", stored().get("example.greeting"));
        assertEquals("Hi", ((ExampleConfiguration) plugin.getConfig(ExampleConfiguration.class)).getGreeting());
        assertTrue(plugin.isStacktrace());
    }

    @Test
    void requiredSqlDisabledOrUnreachableDisablesPlugin() throws IOException {
        ExamplePlugin plugin = enable(new ExamplePlugin());
        assertFalse(plugin.isEnabled());
        // The first run has no file, so SQL is off by default; this run turns it on at an
        // unreachable host, and con must stay null.
        storeSql("localhost:1");
        plugin = enable(new ExamplePlugin());
        assertFalse(plugin.isEnabled());
        assertNull(plugin.con);
    }

    @Test
    void sqlConnectionAnswersAndClosesOnDisable() throws Exception {
        // Needs a database reachable on localhost with the stored credentials.
        storeSql("localhost");
        ExamplePlugin plugin = enable(new ExamplePlugin());
        assertTrue(plugin.isEnabled());
        Connection con = plugin.con;
        assertTrue(con.createStatement().executeQuery("SELECT 1").next());
        Bukkit.getPluginManager().disablePlugin(plugin);
        assertTrue(con.isClosed());
    }

    @Test
    void nullPluginDisablesBeforeWritingAndSqlCanBeOptional() {
        ExamplePlugin plugin = enable(new ExamplePlugin() {
            @Override
            public Plugin definePlugin() {
                return null;
            }
        });
        assertFalse(plugin.isEnabled());
        assertFalse(new File(folder, "config.yml").exists());
        plugin = enable(new ExamplePlugin() {
            @Override
            public boolean needSql() {
                return false;
            }
        });
        assertTrue(plugin.isEnabled());
    }

    @Test
    void firstRegisteredConfigWinsAndUnknownIsNull() {
        ExamplePlugin plugin = enable(new ExamplePlugin());
        Configuration first = plugin.getConfig(ExampleConfiguration.class);
        plugin.addConfig(new ExampleConfiguration(new PersistenceResource(), plugin));
        assertSame(first, plugin.getConfig(ExampleConfiguration.class));
        // Lookup is by the registered class: asking for the base Configuration gives null even
        // though both instances extend it.
        assertNull(plugin.getConfig(Configuration.class));
    }
}
