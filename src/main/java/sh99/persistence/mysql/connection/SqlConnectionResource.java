/*
 * Record carrying the four connection values; its accessors implement SqlResource.
 */
package sh99.persistence.mysql.connection;

public record SqlConnectionResource(String host, String database, String user, String password) implements SqlResource {
}
