package app.device;

/**
 * Repository of the device configuration, registered in the DI graph for the services that take it.
 */
public final class ConfigRepository {
    public ConfigRepository() {
    }
}
