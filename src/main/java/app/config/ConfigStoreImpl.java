package app.config;

/**
 * The ConfigStore of the DI graph.
 */
public final class ConfigStoreImpl implements ConfigStore {
    public ConfigStoreImpl() {
    }
}
