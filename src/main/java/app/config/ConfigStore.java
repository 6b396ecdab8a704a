package app.config;

/**
 * Store of the configuration, registered in the DI graph as ConfigStoreImpl.
 */
public interface ConfigStore {
}
