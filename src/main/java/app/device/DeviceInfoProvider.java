package app.device;

/**
 * Provider of the device information, registered in the DI graph as DeviceInfoProviderImpl.
 */
public interface DeviceInfoProvider {
}
