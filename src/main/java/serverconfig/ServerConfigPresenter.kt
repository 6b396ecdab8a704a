package serverconfig

import android.app.UiModeManager
import app.config.ServerSettings
import app.model2.ConfigurationModel
import app.ui.ErrorHandler
import logging.AppLogger

/**
 * Presenter of the server configuration dialog. It shows the saved configuration (the one the
 * server's base URL is built from), checks the server name and port while they are typed, saves
 * the configuration with the chosen theme, and keeps the server fields locked once a server is
 * configured until the password the settings hold is entered.
 */
class ServerConfigPresenter(private val settings: ServerSettings) : ErrorHandler<ServerConfigView> {

    /**
     * Null until setView is called.
     */
    private var view: ServerConfigView? = null

    /**
     * Light until initialize reads the snapshot, the saved theme or the system mode.
     */
    private var selectedTheme: Long = UiModeManager.MODE_NIGHT_NO.toLong()

    /**
     * Null until initialize runs, and isServerConfigEnabled returns that null.
     */
    private var serverConfigEnabled: Boolean? = null

    /**
     * Throws NullPointerException while no view is set, so presenter calls must come between
     * setView and clearing the view.
     */
    override fun getView(): ServerConfigView = view!!

    override fun setView(view: ServerConfigView?) {
        this.view = view
    }

    /**
     * Shows the saved configuration, with the snapshot's values in place of the saved ones where
     * it has them (serverAddress is the second server). With no server configured yet the server
     * fields are open; otherwise they stay locked until the password is entered. Showing the
     * values fires the view's text watcher, which checks them through onConfigurationChanged.
     */
    fun initialize(snapshot: SettingsSnapshot) {
        val configuration = settings.getConfiguration()
        val configured = configuration.serverName.isNotEmpty()
        // An unlock kept in the snapshot survives re-creation; otherwise an empty saved server
        // name alone leaves the fields open.
        serverConfigEnabled = snapshot.serverConfigEnabled ?: !configured
        // Only a system night mode of MODE_NIGHT_YES counts as dark when no theme was chosen yet.
        val systemTheme = if (getView().getNightMode() == UiModeManager.MODE_NIGHT_YES) UiModeManager.MODE_NIGHT_YES else UiModeManager.MODE_NIGHT_NO
        // The snapshot's theme comes first, then the saved one, then the system mode.
        selectedTheme = snapshot.selectedTheme ?: settings.getLong(THEME_KEY, systemTheme.toLong())

        // The protocol always comes from the saved configuration because the snapshot carries
        // none.
        getView().showConfig(
            snapshot.serverName ?: configuration.serverName,
            snapshot.serverAddress ?: configuration.secondServerName,
            snapshot.serverPort ?: configuration.port,
            configuration.protocol
        )
        getView().setKeyboardMode(snapshot.keyboardMode ?: configuration.keyboardMode)
        checkTheme(selectedTheme)
        getView().showThemeChoice()
        // This was assigned just above, so it is not null here. There is no animation on first
        // show, unlike the unlock in onPasswordEntered.
        getView().setServerConfigEnabled(serverConfigEnabled!!, false)
        getView().setBackButtonVisible(configured)
    }

    /**
     * Flags an empty server name and a port outside 1..65535 (an empty port means the protocol's
     * default) and allows saving only when neither is flagged.
     */
    fun onConfigurationChanged(configuration: ConfigurationModel) {
        isValid(configuration)
    }

    /**
     * Keeps the theme and applies it; the configuration is saved only when it is valid, and then
     * the dialog reports the save and closes.
     */
    fun saveConfiguration(configuration: ConfigurationModel, mode: Long) {
        selectedTheme = mode
        settings.putLong(THEME_KEY, mode)
        // The mode is applied only when it differs from the current night mode.
        if (getView().getNightMode().toLong() != mode) {
            getView().applyNightMode(mode)
        }
        // The theme was already kept and applied above, so it stays even when the configuration is
        // refused.
        if (!isValid(configuration)) {
            return
        }
        settings.saveConfiguration(configuration)
        getView().showSavedMessage()
        getView().notifySaved()
    }

    /**
     * Leaves the dialog; the saved configuration stays as it was.
     */
    fun onBackClicked() {
        getView().notifySaved()
    }

    /**
     * Unlocks the server fields when the entered password is the one the settings hold; with no
     * password held, nothing unlocks them.
     */
    fun onPasswordEntered(input: CharSequence) {
        val password = settings.getString(PASSWORD_KEY)
        // The comparison is exact and case-sensitive.
        if (password != null && password == input.toString()) {
            serverConfigEnabled = true
            getView().setServerConfigEnabled(true, true)
        }
    }

    fun selectTheme(mode: Long) {
        selectedTheme = mode
        checkTheme(mode)
    }

    fun getSelectedTheme(): Long = selectedTheme

    fun isServerConfigEnabled(): Boolean? = serverConfigEnabled

    /**
     * Asks for the password while the server fields are locked.
     */
    fun onKeyboardTitleLongClick() {
        // A null state, before initialize runs, also counts as locked.
        if (serverConfigEnabled != true) {
            getView().showPasswordDialog()
        }
    }

    fun onHttpsChanged(isHttps: Boolean) {
        AppLogger.info("HTTPS: $isHttps")
    }

    private fun checkTheme(mode: Long) {
        // A mode other than NO or YES, such as MODE_NIGHT_AUTO, leaves both choices unchecked.
        getView().setLightThemeChecked(mode == UiModeManager.MODE_NIGHT_NO.toLong())
        getView().setDarkThemeChecked(mode == UiModeManager.MODE_NIGHT_YES.toLong())
    }

    private fun isValid(configuration: ConfigurationModel): Boolean {
        val port = configuration.port.toIntOrNull()
        // For example, "" and "8080" pass, while "0", "65536", "abc" and " 80" fail, because
        // toIntOrNull does not trim.
        val portValid = configuration.port.isEmpty() || (port != null && port in 1..65535)
        val serverNameValid = configuration.serverName.isNotBlank()
        // Each setter gets true when its value is valid, matching the view's isValid parameter.
        getView().setPortError(portValid)
        getView().setServerNameError(serverNameValid)
        getView().setSubmitEnabled(portValid && serverNameValid)
        return portValid && serverNameValid
    }

    companion object {
        /** Settings key of the chosen theme (a UiModeManager night mode). */
        const val THEME_KEY = "selected_theme"

        /** Settings key of the password that unlocks the server fields. */
        const val PASSWORD_KEY = "server_config_password"
    }
}
