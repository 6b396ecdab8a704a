package app.model2

import app.model.Protocol

/**
 * The saved server configuration: server name, second server name, port, protocol and keyboard
 * mode. The server's base URL is built from it.
 */
data class ConfigurationModel(
    val serverName: String,
    val secondServerName: String,
    val port: String,
    val protocol: Protocol,
    val keyboardMode: KeyboardMode
)
