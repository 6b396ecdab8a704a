package login;

import java.util.List;

import app.model.ErrorMessageModel;
import app.model.Session;
import app.model2.DownloadModel;
import app.model2.LoginCredentials;
import app.ui.BaseView;

/**
 * The sign-in step as its presenter sees it: the form (fields, server list, Sign in button,
 * version), the progress dialogs, errors, and the results it hands on to the host Activity.
 */
public interface AuthStepView extends BaseView {
    /**
     * Receives "v" plus the version, e.g. "v2.02.010".
     */
    void showVersion(String versionName);

    void fillCredentials(LoginCredentials credentials);

    void onCredentialsLoaded(LoginCredentials credentials);

    /**
     * Session signed in, and the warehouse's apps are not to be updated.
     */
    void onSessionUpdated(Session sessionModel);

    /**
     * The warehouse offers a launcher version other than this one, so the launcher is updated
     * first.
     */
    void onUpdateRequired(Session sessionModel);

    void setServers(List<String> servers);

    void setFieldsEnabled(boolean enabled);

    void showError(ErrorMessageModel errorMessageModel);

    void onDownloadReady(DownloadModel downloadModel);

    /**
     * Session signed in, and the warehouse's apps are to be updated.
     */
    void onSessionLoaded(Session sessionModel);

    /**
     * isForced is the new value of the update-apps toggle.
     */
    void showUpdateAppsToast(boolean isForced);

    void cancelRetry();

    void hideVerifyDialog();

    void hideServerSpinner();

    void scheduleRetry();

    void openServerDialog();

    void setLoginEnabled(boolean enabled);

    void showAuthDialog();

    void hideAuthDialog();

    void showVerifyDialog();
}
