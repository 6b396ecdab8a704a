package evmevo.wms.tortara.launcher.repository

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.config.ServerSettings
import app.model.ApiResponse
import app.model.Session
import app.model.User
import app.model2.AbilitiesModel
import app.model2.AppRuleModel
import app.model2.ChangePasswordRequest
import app.model2.ConfigurationModel
import app.model2.LoginCredentials
import app.model2.PasswordRuleModel
import app.model2.TokenAuthentication
import app.ui.SessionManager
import io.reactivex.Completable
import io.reactivex.Single
import logging.AppLogger
import retrofit2.Response
import serverconfig.ServerConfigPresenter
import app.tutorial.TutorialRequest
import app.tutorial.TutorialResponse

/**
 * The launcher's access to the WMS server (through [LoginApi], at the base URL of the saved server
 * configuration) and to its own saved settings. Signing in keeps the session in [SessionManager];
 * signing out ends it on the server and here.
 */
class LoginRepository(
    private val loginApi: LoginApi,
    private val settings: ServerSettings,
    private val sessionManager: SessionManager,
    private val context: Context
) {
    /**
     * Null until abilities have been read for the current session, and null again after logout().
     * isInterleavingAllowed() treats null as not yet read.
     */
    private var abilities: Array<AbilitiesModel>? = null

    fun getSettings(): ServerSettings = settings

    fun getConfiguration(): ConfigurationModel = settings.getConfiguration()

    fun saveConfiguration(configuration: ConfigurationModel) = settings.saveConfiguration(configuration)

    /**
     * Signs in with the credentials; the session the server opens is kept in the SessionManager
     * and the user's task-interleaving abilities are read with it.
     */
    fun login(credentials: LoginCredentials): Single<Session> = keepSession(loginApi.login(credentials))

    /**
     * Signs in with an access token and the user's e-mail; the session is kept as by [login].
     */
    fun loginWithAccessToken(token: String, email: String): Single<Session> =
        keepSession(loginApi.loginWithAccessToken(TokenAuthentication(token, email)))

    /**
     * Signs in with the one-time code that the server's SSO sign-in page handed back (sent as the
     * credentials' password, for the configured server); the session is kept as by [login].
     */
    fun loginSso(code: String): Single<Session> =
        keepSession(loginApi.loginSso(LoginCredentials("", code, "", getConfiguration().serverName)))

    /**
     * The address of the server's SSO sign-in page; empty when the server offers no SSO.
     */
    fun getSsoUrl(): Single<String> = loginApi.getSsoCredentials().map { it.data?.url ?: "" }

    /**
     * A response without data fails with the server's message. The session is stored only after
     * the abilities read has finished, and never when sign-in fails.
     */
    private fun keepSession(response: Single<ApiResponse<Session>>): Single<Session> =
        response.map { it.data ?: throw IllegalStateException(it.message ?: "No session") }
            .flatMap { session -> loadAbilities(session).toSingleDefault(session) }
            .doOnSuccess { session -> sessionManager.session = session }

    /**
     * A failed abilities read does not fail sign-in: it completes quietly and leaves abilities as
     * they were. A missing list is stored as empty, which counts as no interleaving.
     */
    private fun loadAbilities(session: Session): Completable =
        loginApi.getAbilities(session.token, session.user.id)
            .doOnSuccess { abilities = it.abilities ?: emptyArray() }
            .ignoreElement()
            .onErrorComplete()

    fun getCurrentUser(): User =
        sessionManager.session?.user ?: throw IllegalStateException("No user signed in")

    /**
     * Both the id and the token must be non-empty. A session with only one of them is not valid.
     */
    fun isValid(session: Session?): Boolean =
        session != null && !session.id.isNullOrEmpty() && !session.token.isNullOrEmpty()

    /**
     * Ends the session of [token] on the server.
     */
    fun logout(token: String): Completable = loginApi.logout(token)

    /**
     * Same as logout(token).
     */
    fun signOut(token: String): Completable = logout(token)

    /**
     * Ends the current session on the server (without waiting for the answer) and forgets it here.
     */
    fun logout() {
        // The session is forgotten before the server is asked. It stays forgotten when the call
        // fails, and with no token nothing is sent.
        val session = sessionManager.session
        sessionManager.session = null
        abilities = null
        val token = session?.token ?: return
        // Nobody waits for this call. A failure is only logged and is not retried.
        logout(token).subscribe(
            { AppLogger.info("Successful signed out.") },
            { AppLogger.error(it, "An error occurred while tried to sign out.") })
    }

    fun getAbilities(): Array<AbilitiesModel> = abilities ?: emptyArray()

    /**
     * Whether the user may interleave tasks: the user has task-execution abilities; [defaultValue]
     * until they have been read.
     */
    fun isInterleavingAllowed(defaultValue: Boolean): Boolean =
        abilities?.isNotEmpty() ?: defaultValue

    /**
     * Counts as offline when there is no active network at all.
     */
    fun isOffline(): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivity.activeNetworkInfo?.isConnected != true
    }

    fun saveDeviceInfo() {
        // Manufacturer and model joined by one space.
        settings.putString(DEVICE_MODEL, Build.MANUFACTURER + " " + Build.MODEL)
        settings.putString(DEVICE_OS_VERSION, Build.VERSION.RELEASE)
    }

    fun saveGridViewEnabled(enabled: Boolean) = settings.putBoolean(GRID_VIEW_ENABLED, enabled)

    /**
     * The saved grid/list choice, [defaultValue] when none was saved.
     */
    fun loadGridViewEnabled(defaultValue: Boolean): Boolean = settings.getBoolean(GRID_VIEW_ENABLED, defaultValue)

    /**
     * The theme the server configuration saved, [defaultValue] when none was saved.
     */
    fun getSelectedTheme(defaultValue: Long): Long = settings.getLong(ServerConfigPresenter.THEME_KEY, defaultValue)

    fun getVersionInformation(appName: String, appTag: String): Single<Response<TutorialResponse>> =
        loginApi.getVersionInformation(appName, appTag)

    fun saveTutorial(tutorialRequest: TutorialRequest): Single<Response<Boolean>> =
        loginApi.postTutorialHistory(tutorialRequest)

    fun getPasswordFieldRequirements(): Single<List<AppRuleModel>> =
        loginApi.getChangePasswordRequiredFields(true)

    fun getPasswordRules(): Single<List<PasswordRuleModel>> = loginApi.getPasswordRequirements(true)

    fun resetPassword(changePasswordRequest: ChangePasswordRequest): Completable =
        loginApi.resetPassword(changePasswordRequest)

    private companion object {
        const val GRID_VIEW_ENABLED = "grid_view_enabled"
        const val DEVICE_MODEL = "device_model"
        const val DEVICE_OS_VERSION = "device_os_version"
    }
}
