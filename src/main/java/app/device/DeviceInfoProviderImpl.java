package app.device;

/**
 * The DeviceInfoProvider of the DI graph, over the ConfigRepository.
 */
public final class DeviceInfoProviderImpl implements DeviceInfoProvider {
    private final ConfigRepository configRepository;

    public DeviceInfoProviderImpl(ConfigRepository configRepository) {
        this.configRepository = configRepository;
    }
}
