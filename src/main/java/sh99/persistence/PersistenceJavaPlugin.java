/*
 * Provides an abstract Bukkit plugin base that, on enable, collects configuration objects in a map
 * keyed by their class and syncs each object's getter and setter properties with config keys by
 * reflection. It then opens a MySQL JDBC connection into the shared con field when SQL is enabled.
 * Order matters: configurations are registered first, the reflection pass runs next, and only then
 * are the stack-trace flag and SQL credentials read from PersistenceConfiguration. setup lets
 * callers refuse to run without a working connection, and onDisable closes it.
 */
package sh99.persistence;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

import sh99.persistence.configuration.Configuration;
import sh99.persistence.configuration.PersistenceConfiguration;
import sh99.persistence.mysql.connection.SqlConnectionResource;
import sh99.persistence.mysql.connection.SqlResource;
import sh99.persistence.storage.resource.PersistenceResource;

public abstract class PersistenceJavaPlugin extends VersionedJavaPlugin implements PersistencePlugin {
    /**
     * Defining if to print out stacktrace on error
     */
    private boolean stacktrace = false;
    /**
     * The connection to the SQL server
     */
    protected Connection con = null;
    /**
     * The configuration for the persistence
     */
    protected PersistenceConfiguration persistenceConfiguration;
    /**
     * All configurations
     */
    protected HashMap<Class<? extends Configuration>, Configuration> configs;
    /**
     * The plugin
     */
    private Plugin plugin = null;

    /**
     * Register and initialise the configurations and open the SQL connection if enabled
     */
    @Override
    public void onEnable() {
        plugin = definePlugin();
        // A null plugin makes the plugin disable itself and return before the map is built, so
        // super.onEnable is not reached.
        if(null == plugin){
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        configs = new HashMap<>();
        // The built-in PersistenceConfiguration goes in first, so it is part of the reflection
        // pass along with anything configDeclarations adds through addConfig.
        configs.put(PersistenceConfiguration.class,new PersistenceConfiguration(new PersistenceResource(), plugin));
        configDeclarations();
        // This runs while stacktrace is still false, so exceptions raised during the pass are not
        // printed.
        initialiseConfigs();
        persistenceConfiguration = (PersistenceConfiguration) getConfig(PersistenceConfiguration.class);
        stacktrace = persistenceConfiguration.isStacktrace();
        if(persistenceConfiguration.isSqlEnabled()) {
            // con stays null when SQL is disabled or when createSqlConnection fails.
            con = createSqlConnection();
        }
        super.onEnable();
    }

    @Override
    public void addConfig(Configuration config){
        // Configurations are keyed by their exact runtime class, so a second instance of the same
        // class is ignored and the first one is kept.
        if(configs.containsKey(config.getClass())){
            //TODO: Add message
            return;
        }
        configs.put(config.getClass(),config);
    }

    @Override
    public Configuration getConfig(Class<? extends Configuration> configClass){
        // Matching uses the exact class, so asking for a superclass or interface finds nothing and
        // returns null.
        for(Configuration config : configs.values()) {
            if (!config.getClass().equals(configClass)) continue;
            return config;
        }
        return null;
    }

    /**
     * Close the connection on plugin disable
     */
    public void onDisable() {
        if(null == con) return;
        try {
            con.close();
            // The field is cleared only after a successful close; if close throws, the old
            // connection stays referenced.
            con = null;
        } catch (SQLException e) {
            if (isStacktrace()) e.printStackTrace();
        }
    }

    /**
     * Load the SQL connection
     */
    private Connection createSqlConnection() {
        try {
            // Loads and instantiates the MySQL driver class; this and every later failure falls
            // through to a null return.
            Class.forName("com.mysql.jdbc.Driver").getDeclaredConstructor().newInstance();
            SqlResource sqlResource = new SqlConnectionResource(persistenceConfiguration.getSqlHost(), persistenceConfiguration.getSqlDatabase(), persistenceConfiguration.getSqlUser(), persistenceConfiguration.getSqlPasswd());
            String connectionStr = "jdbc:mysql://" + sqlResource.host() + "/" + sqlResource.database();
            return DriverManager.getConnection(connectionStr, sqlResource.user(), sqlResource.password());
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException | SQLException e) {
            if (isStacktrace()) e.printStackTrace();
        }
        return null;
    }

    /**
     * Check that SQL is enabled and connected if required, otherwise disable the plugin
     */
    protected boolean setup(FileConfiguration config, Plugin plugin){
        if(needSql()) {
            // The plugin passed in is the one disabled, not necessarily this instance.
            if (!persistenceConfiguration.isSqlEnabled()) {
                System.out.println("[" + this.getName() + "] " + "\u001B[31mYou need to enable SQL before starting your server again.\u001B[37m");
                System.out.println("[" + this.getName() + "] " + "\u001B[31mGo to your server directory: /plugins/stats/config.yml\u001B[37m");
                System.out.println("[" + this.getName() + "] " + "\u001B[31mand set \u001B[33mpersistence.sql.enabled\u001B[31m to \u001B[32menabled\u001B[31m.\u001B[37m");
                Bukkit.getPluginManager().disablePlugin(plugin);
                return false;
            }
            // SQL is enabled, but the connection attempt in onEnable failed or was never made.
            if (null == con) {
                System.out.println("[" + this.getName() + "] " + "\u001B[31mYou need to configure your SQL connection before you start the server again.\u001B[37m");
                System.out.println("[" + this.getName() + "] " + "\u001B[31mGo to your server directory: /plugins/stats/config.yml to configure sql credentials.\u001B[37m");
                Bukkit.getPluginManager().disablePlugin(plugin);
                return false;
            }
        }
        return true;
    }

    /**
     * Check if we need to print out stacktrace
     */
    public boolean isStacktrace() {
        return stacktrace;
    }

    /**
     * Map every getter of each configuration to a config key, write the default value
     * if the key is missing and pass the stored value to the matching setter
     */
    private void initialiseConfigs(){
        for(Configuration config : configs.values()){
            for(Method method : config.getClass().getMethods()){
                if(!(method.getName().startsWith("get") || method.getName().startsWith("is"))) continue;
                if(method.getName().equals("get") || method.getName().equals("is")) continue;
                // Skips getClass and any other getter whose name contains "Class".
                if(method.getName().contains("Class")) continue;
                String[] namespaceParts = config.getClass().getName().split("\\.");
                String namespace = namespaceParts[namespaceParts.length - 1].toLowerCase();
                // The namespace is the lowercased simple class name without "configuration", so
                // PersistenceConfiguration becomes "persistence".
                if(namespace.contains("configuration"))namespace = namespace.replace("configuration","");
                String methodname = method.getName();
                if(methodname.startsWith("get"))methodname = methodname.substring(3);
                if(methodname.startsWith("is"))methodname = methodname.substring(2);
                // The name is split before each capital letter: getSqlHost gives ["Sql","Host"]
                // and the key "persistence.sql.host", while isStacktrace gives
                // "persistence.stacktrace".
                String [] camelCaseWords = methodname.split("(?=[A-Z])");
                String key = namespace;
                for(String word : camelCaseWords){
                    key += "." + word.toLowerCase();
                }
                Object defaultValue = null;
                // Getters that take parameters are skipped here, after the key has already been
                // built.
                if(method.getParameterCount() > 0) continue;
                try {
                    defaultValue = method.invoke(config);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // With stack traces off the loop does not skip, so a null default goes on to
                    // the write below.
                    if (isStacktrace()) {
                        e.printStackTrace();
                        continue;
                    }
                }
                // Stored values win; a missing key is filled with the getter's current value as
                // its default.
                if(!config.contains(key)){
                    config.set(key,defaultValue);
                }
                // The setter name reuses the stripped name, so getSqlHost pairs with setSqlHost.
                String setterName = "set"+methodname;
                // getConfig returns this same instance, because the map holds one object per
                // class; every overload with this name is tried, and argument-type mismatches are
                // caught.
                for(Method m : getConfig(config.getClass()).getClass().getMethods()){
                    if(!m.getName().equals(setterName)) continue;
                    try {
                        m.invoke(getConfig(config.getClass()),config.get(key));
                    } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                        if (isStacktrace()) e.printStackTrace();
                    }
                }
            }
        }
    }
}
