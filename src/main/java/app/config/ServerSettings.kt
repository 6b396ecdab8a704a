package app.config

import android.content.Context
import android.content.SharedPreferences
import app.model.Protocol
import app.model2.ConfigurationModel
import app.model2.KeyboardMode

/**
 * The launcher's saved settings (SharedPreferences "launcher_settings"): the server configuration
 * the server-config screen saves, from which the server's base URL is built, and the user's
 * display preferences.
 */
class ServerSettings(context: Context) {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("launcher_settings", Context.MODE_PRIVATE)

    fun getConfiguration(): ConfigurationModel = ConfigurationModel(
        preferences.getString(SERVER_NAME, "")!!,
        preferences.getString(SECOND_SERVER_NAME, "")!!,
        preferences.getString(PORT, "")!!,
        Protocol.values()[preferences.getInt(PROTOCOL, Protocol.HTTP.ordinal)],
        KeyboardMode.values()[preferences.getInt(KEYBOARD_MODE, KeyboardMode.NORMAL.ordinal)]
    )

    fun saveConfiguration(configuration: ConfigurationModel) {
        preferences.edit()
            .putString(SERVER_NAME, configuration.serverName)
            .putString(SECOND_SERVER_NAME, configuration.secondServerName)
            .putString(PORT, configuration.port)
            .putInt(PROTOCOL, configuration.protocol.ordinal)
            .putInt(KEYBOARD_MODE, configuration.keyboardMode.ordinal)
            .remove(SELECTED_SERVER)
            .apply()
    }

    /**
     * "http://server:port/" (https with HTTPSECURE); without a port the protocol's default applies.
     * The server is the one signed in to ([selectServer]), else the configuration's first.
     */
    fun getBaseUrl(): String {
        val configuration = getConfiguration()
        val scheme = if (configuration.protocol == Protocol.HTTPSECURE) "https" else "http"
        val port = if (configuration.port.isBlank()) "" else ":" + configuration.port.trim()
        val server = preferences.getString(SELECTED_SERVER, null) ?: configuration.serverName
        return scheme + "://" + server.trim() + port + "/"
    }

    /** The configured server (first or second) that the sign-in and the session's requests go to. */
    fun selectServer(serverName: String) = preferences.edit().putString(SELECTED_SERVER, serverName).apply()

    fun getBoolean(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getLong(key: String, defaultValue: Long) = preferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    private companion object {
        const val SERVER_NAME = "server_name"
        const val SECOND_SERVER_NAME = "second_server_name"
        const val PORT = "port"
        const val PROTOCOL = "protocol"
        const val KEYBOARD_MODE = "keyboard_mode"
        const val SELECTED_SERVER = "selected_server"
    }
}
