package login;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.model.ErrorMessageModel;
import app.model.Session;
import app.model.UserApp;
import app.model2.ApplicationInfoModel;
import app.model2.ConfigurationModel;
import app.model2.DownloadModel;
import app.model2.LoginCredentials;
import app.scheduler.Schedulers;
import app.ui.ErrorHandler;
import app.ui.SessionManager;
import evmevo.wms.tortara.launcher.repository.LoginRepository;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter of the sign-in step: lists the configured servers, enables Sign in once user, password
 * and equipment are filled, signs in through the LoginRepository (which keeps the session) and
 * hands the session on; with a kept session the user only confirms to continue.
 */
public final class AuthPresenter implements ErrorHandler<AuthStepView> {

    /** The launcher's own version, as the download step shows it. */
    public static final String VERSION_NAME = "2.02.010";

    /** The launcher's name among the warehouse's applications. */
    public static final String LAUNCHER_APP_NAME = "launcher";

    private final LoginRepository loginRepository;

    private final SessionManager sessionManager;

    /**
     * Replaced in onCreate once disposed, because a disposed CompositeDisposable disposes anything
     * added to it at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private AuthStepView view;

    /** The server the user signs in to: the configuration's server, or the second one picked. */
    private String serverUrl = "";

    /** The last credentials sent, so that retry() can send them again. */
    private LoginCredentials lastCredentials;

    /** Toggled by the help tap: whether the warehouse's apps are updated after signing in. */
    private boolean updateApps = true;

    public AuthPresenter(LoginRepository loginRepository, SessionManager sessionManager) {
        this.loginRepository = loginRepository;
        this.sessionManager = sessionManager;
    }

    @Override
    public AuthStepView getView() {
        // Fails for any call made before setView or after the view has been detached.
        if (this.view == null) {
            throw new IllegalStateException("The view is not attached");
        }
        return this.view;
    }

    @Override
    public void setView(AuthStepView view) {
        this.view = view;
    }

    /**
     * Java does not inherit a Kotlin interface's default bodies, so each call forwards to
     * DefaultImpls.
     */
    @Override
    public void showError(Throwable exception) {
        ErrorHandler.DefaultImpls.showError(this, exception);
    }

    @Override
    public ErrorMessageModel mapException(Throwable exception) {
        return ErrorHandler.DefaultImpls.mapException(this, exception);
    }

    public final LoginState getLoginState() {
        // Reads the session from the SessionManager each time it is called.
        return new LoginState(this.serverUrl, this.sessionManager.getSession());
    }

    public final void onCreate() {
        if (this.disposables.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
    }

    public final void onDestroy() {
        this.disposables.dispose();
    }

    public final void start() {
        getView().showVersion("v" + VERSION_NAME);
        loadServers();
        // Sign in stays off until the fields are complete or a kept session is found.
        getView().setLoginEnabled(false);
    }

    /**
     * The spinner lists the configuration's server and its second server; with no second server
     * there is nothing to choose and the spinner is hidden.
     */
    private void loadServers() {
        ConfigurationModel configuration = this.loginRepository.getConfiguration();
        // Every load resets the choice to the first server, also when the configuration changes.
        this.serverUrl = configuration.getServerName();
        if (TextUtils.isEmpty(configuration.getSecondServerName())) {
            getView().hideServerSpinner();
        } else {
            List<String> servers = new ArrayList<>();
            servers.add(configuration.getServerName());
            servers.add(configuration.getSecondServerName());
            getView().setServers(servers);
        }
    }

    /**
     * Called when an entry past the first is picked: the second server.
     */
    public final void onServerSelected() {
        // The spinner has two entries at most, so any later pick is the second server.
        this.serverUrl = this.loginRepository.getConfiguration().getSecondServerName();
    }

    public final void onServerConfigChanged() {
        loadServers();
    }

    public final void onHelpClicked() {
        // Starts at true and flips on each tap.
        this.updateApps = !this.updateApps;
        getView().showUpdateAppsToast(this.updateApps);
    }

    public final void onCredentialsChanged(LoginCredentials credentials) {
        // A kept session enables Sign in whatever the fields hold.
        getView().setLoginEnabled(getLoginState().hasSession() || isComplete(credentials));
    }

    private static boolean isComplete(LoginCredentials credentials) {
        // User and equipment are trimmed but the password is not, so a password of spaces counts
        // as filled.
        return !TextUtils.isEmpty(credentials.getUsername().trim())
                && !TextUtils.isEmpty(credentials.getPassword())
                && !TextUtils.isEmpty(credentials.getEquipment().trim());
    }

    /**
     * A kept session needs no password: Sign in (to continue) is enabled at once.
     */
    public final void onSavedSessionFound() {
        getView().setLoginEnabled(true);
    }

    public final void login(LoginCredentials credentials) {
        // A pending retry is cancelled so it cannot start a second sign-in.
        getView().cancelRetry();
        Session keptSession = this.sessionManager.getSession();
        // With a kept session no request is sent and the credentials are ignored.
        if (keptSession != null) {
            verifyLauncher(keptSession);
            return;
        }
        // Stored before the request so that retry() can send them again after a failure.
        this.lastCredentials = credentials;
        // The chosen server is set in the settings before the request goes out.
        this.loginRepository.getSettings().selectServer(this.serverUrl);
        getView().setFieldsEnabled(false);
        getView().showAuthDialog();
        // Results are handled on the main scheduler, because they touch the view. The fields are
        // enabled again on both outcomes.
        this.disposables.add(this.loginRepository.login(credentials)
                .observeOn(Schedulers.getMainScheduler())
                .subscribe(session -> {
                    getView().hideAuthDialog();
                    getView().setFieldsEnabled(true);
                    verifyLauncher(session);
                }, error -> {
                    getView().hideAuthDialog();
                    getView().setFieldsEnabled(true);
                    showError(error);
                }));
    }

    /**
     * Signs in again with the last credentials sent.
     */
    public final void retry() {
        if (this.lastCredentials != null) {
            login(this.lastCredentials);
        }
    }

    /**
     * Before going on, checks whether the warehouse offers another version of the launcher: then
     * the launcher is updated first, otherwise the session goes on to the next step.
     */
    private void verifyLauncher(Session session) {
        UserApp launcher = findLauncher(session);
        // Any version other than VERSION_NAME, older or newer, requires the update. When there is
        // no launcher entry, no update is asked for.
        if (launcher != null && !VERSION_NAME.equals(launcher.getVersion())) {
            getView().onUpdateRequired(session);
        } else if (this.updateApps) {
            getView().onSessionLoaded(session);
        } else {
            getView().onSessionUpdated(session);
        }
    }

    private static UserApp findLauncher(Session session) {
        if (session.getWarehouseApps() == null) {
            return null;
        }
        for (UserApp app : session.getWarehouseApps()) {
            if (LAUNCHER_APP_NAME.equals(app.getAppName())) {
                return app;
            }
        }
        return null;
    }

    /**
     * The launcher's new version, from the application server, is handed on to be downloaded.
     */
    public final void downloadUpdate(Context context, ApplicationInfoModel applicationInfo, Session session) {
        UserApp launcher = findLauncher(session);
        // Without a launcher entry the own version is used. The base URL must end in "/", e.g.
        // base + "api/app-server/v1/applications/launcher/2.02.010".
        String version = launcher != null ? launcher.getVersion() : VERSION_NAME;
        Uri uri = Uri.parse(this.loginRepository.getSettings().getBaseUrl()
                + "api/app-server/v1/applications/" + LAUNCHER_APP_NAME + "/" + version);
        getView().onDownloadReady(new DownloadModel(uri, applicationInfo.getName(), applicationInfo.getTitle()));
    }

    /**
     * What the form needs to know to show itself: the chosen server and whether a session is kept.
     */
    public static final class LoginState {
        private final String serverUrl;

        private final Session session;

        public LoginState(String serverUrl, Session session) {
            this.serverUrl = serverUrl;
            this.session = session;
        }

        public final String getServerUrl() {
            return this.serverUrl;
        }

        /**
         * Only a kept session counts. The server URL plays no part.
         */
        public final boolean hasSession() {
            return this.session != null;
        }
    }
}
