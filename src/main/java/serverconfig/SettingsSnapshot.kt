package serverconfig

import app.model2.KeyboardMode

/**
 * What the dialog hands its presenter when its view is created: server values a caller preset
 * (null when none) and the theme, unlock state and keyboard mode kept across a re-creation (null
 * on first creation).
 */
data class SettingsSnapshot(
    val serverAddress: String?,
    val serverName: String?,
    val serverPort: String?,
    val selectedTheme: Long?,
    val serverConfigEnabled: Boolean?,
    val keyboardMode: KeyboardMode?
) {
    /**
     * A setter that is never called leaves its value null, and the presenter reads null as "use
     * the saved value".
     */
    class SettingsSnapshotBuilder {
        private var serverAddress: String? = null
        private var serverName: String? = null
        private var serverPort: String? = null
        private var selectedTheme: Long? = null
        private var serverConfigEnabled: Boolean? = null
        private var keyboardMode: KeyboardMode? = null

        /**
         * The presenter shows this value as the second server name.
         */
        fun serverAddress(serverAddress: String?) = apply { this.serverAddress = serverAddress }

        fun serverName(serverName: String?) = apply { this.serverName = serverName }

        fun serverPort(serverPort: String?) = apply { this.serverPort = serverPort }

        fun selectedTheme(selectedTheme: Long?) = apply { this.selectedTheme = selectedTheme }

        fun serverConfigEnabled(serverConfigEnabled: Boolean?) = apply { this.serverConfigEnabled = serverConfigEnabled }

        fun keyboardMode(keyboardMode: KeyboardMode?) = apply { this.keyboardMode = keyboardMode }

        /**
         * Each call returns a new snapshot with the values set so far, so the builder can be
         * reused.
         */
        fun build() = SettingsSnapshot(serverAddress, serverName, serverPort, selectedTheme, serverConfigEnabled, keyboardMode)
    }
}
