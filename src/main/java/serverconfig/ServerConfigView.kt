package serverconfig

import app.model.ErrorMessageModel
import app.model.Protocol
import app.model2.KeyboardMode
import app.ui.BaseView

/**
 * The server configuration dialog as its presenter drives it: the server fields and their errors,
 * whether they may be edited, the theme and keyboard choices, and the end of a save.
 */
interface ServerConfigView : BaseView {
    fun saveConfig()

    /**
     * The server names may be null, but the port is never null.
     */
    fun showConfig(serverName: String?, secondServerName: String?, port: String, protocolType: Protocol)

    /**
     * True means the port is valid, and false shows the error.
     */
    fun setPortError(isValid: Boolean)

    /**
     * needAnimation is false on first show and true when the password unlocks the fields.
     */
    fun setServerConfigEnabled(serverConfigEnabled: Boolean, needAnimation: Boolean)

    fun notifySaved()

    fun setBackButtonVisible(isVisible: Boolean)

    /** Checks the dark theme. */
    fun setDarkThemeChecked(b: Boolean)

    /** Checks the light theme. */
    fun setLightThemeChecked(b: Boolean)

    fun setServerNameError(isValid: Boolean)

    /** Asks for the password that unlocks the server fields. */
    fun showPasswordDialog()

    fun applyNightMode(mode: Long)

    /**
     * The presenter treats only MODE_NIGHT_YES as dark.
     */
    fun getNightMode(): Int

    /** Shows the theme choice. */
    fun showThemeChoice()

    fun showSavedMessage()

    fun showError(errorMessageModel: ErrorMessageModel)

    fun setSubmitEnabled(enabled: Boolean)

    fun setKeyboardMode(keyboardMode: KeyboardMode)

    /**
     * Errors that reach the ErrorHandler end up in showError.
     */
    override fun onError(errorMessageModel: ErrorMessageModel) {
        showError(errorMessageModel)
    }
}
