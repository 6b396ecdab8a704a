package app.config;

import app.ui.ApiEndpoint;
import evmevo.wms.tortara.launcher.repository.LoginRepository;

/**
 * The ConfigService of the DI graph, over the LoginRepository, the API endpoint and the ConfigStore.
 */
public final class ConfigServiceImpl implements ConfigService {
    private final LoginRepository loginRepository;
    private final ApiEndpoint apiEndpoint;
    private final ConfigStore configStore;

    public ConfigServiceImpl(LoginRepository loginRepository, ApiEndpoint apiEndpoint, ConfigStore configStore) {
        this.loginRepository = loginRepository;
        this.apiEndpoint = apiEndpoint;
        this.configStore = configStore;
    }
}
