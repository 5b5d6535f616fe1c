/*
 * The four values needed to open an SQL connection.
 */
package sh99.persistence.mysql.connection;

public interface SqlResource {
    String host();

    String database();

    String user();

    String password();
}
