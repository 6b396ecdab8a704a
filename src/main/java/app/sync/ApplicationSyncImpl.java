package app.sync;

import app.device.ConfigRepository;
import app.ui.SessionManager;
import evmevo.wms.tortara.launcher.repository.LoginRepository;

/**
 * The ApplicationSync of the DI graph, over the LoginRepository, the SessionManager and the
 * ConfigRepository.
 */
public final class ApplicationSyncImpl implements ApplicationSync {
    private final LoginRepository loginRepository;
    private final SessionManager sessionManager;
    private final ConfigRepository configRepository;

    /**
     * All three come from the DI graph and are final, so each instance keeps the ones it was built
     * with; none is checked for null.
     */
    public ApplicationSyncImpl(LoginRepository loginRepository, SessionManager sessionManager, ConfigRepository configRepository) {
        this.loginRepository = loginRepository;
        this.sessionManager = sessionManager;
        this.configRepository = configRepository;
    }
}
