package sh99.persistence.storage.resource;

public class PersistenceResource {
    /**
     * The file in the plugin's data folder that holds the configuration
     */
    public String file() {
        return "config.yml";
    }
}
