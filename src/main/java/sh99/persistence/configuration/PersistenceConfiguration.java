/*
 * Holds the persistence settings with built-in defaults: the SQL on/off switch, the stacktrace
 * flag, and the host, database, user and password for the connection. The tests expect the SQL
 * values to be written under persistence.sql.* on first start and a stored persistence.stacktrace
 * to reach the plugin.
 */
package sh99.persistence.configuration;

import org.bukkit.plugin.Plugin;

import sh99.persistence.storage.resource.PersistenceResource;

/**
 * The persistence.* settings: each getter's value is the default, each setter takes the stored value
 */
public class PersistenceConfiguration extends Configuration {
    /**
     * Off by default, so in the tests a plugin that needs SQL and has no stored settings ends up
     * disabled.
     */
    private boolean sqlEnabled = false;
    private boolean stacktrace = false;
    /**
     * The tests store a host with a port, localhost:1, to make the connection fail.
     */
    private String sqlHost = "localhost";
    private String sqlDatabase = "minecraft";
    private String sqlUser = "root";
    private String sqlPasswd = "";

    public PersistenceConfiguration(PersistenceResource resource, Plugin plugin) {
        super(resource, plugin);
    }

    public boolean isSqlEnabled() {
        return sqlEnabled;
    }

    public void setSqlEnabled(boolean sqlEnabled) {
        this.sqlEnabled = sqlEnabled;
    }

    public boolean isStacktrace() {
        return stacktrace;
    }

    public void setStacktrace(boolean stacktrace) {
        this.stacktrace = stacktrace;
    }

    public String getSqlHost() {
        return sqlHost;
    }

    public void setSqlHost(String sqlHost) {
        this.sqlHost = sqlHost;
    }

    public String getSqlDatabase() {
        return sqlDatabase;
    }

    public void setSqlDatabase(String sqlDatabase) {
        this.sqlDatabase = sqlDatabase;
    }

    public String getSqlUser() {
        return sqlUser;
    }

    public void setSqlUser(String sqlUser) {
        this.sqlUser = sqlUser;
    }

    public String getSqlPasswd() {
        return sqlPasswd;
    }

    public void setSqlPasswd(String sqlPasswd) {
        this.sqlPasswd = sqlPasswd;
    }
}
