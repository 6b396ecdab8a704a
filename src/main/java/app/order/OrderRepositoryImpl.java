package app.order;

import app.appcenter.AppCenterRepository;
import app.device.ConfigRepository;
import app.ui.ApiEndpoint;
import app.ui.SessionManager;
import evmevo.wms.tortara.launcher.repository.LoginRepository;

/**
 * Order repository built by the DI graph from the login repository, the endpoint, the App Center
 * repository, the device configuration and the session holder.
 */
public final class OrderRepositoryImpl implements OrderRepository {

    private final LoginRepository loginRepository;
    private final ApiEndpoint apiEndpoint;
    private final AppCenterRepository appCenterRepository;
    private final ConfigRepository configRepository;
    private final SessionManager sessionManager;

    /**
     * All five come from the DI graph and stay final for the repository's life; none is checked
     * for null here.
     */
    public OrderRepositoryImpl(LoginRepository loginRepository, ApiEndpoint apiEndpoint, AppCenterRepository appCenterRepository,
                               ConfigRepository configRepository, SessionManager sessionManager) {
        this.loginRepository = loginRepository;
        this.apiEndpoint = apiEndpoint;
        this.appCenterRepository = appCenterRepository;
        this.configRepository = configRepository;
        this.sessionManager = sessionManager;
    }
}
