package logging

import android.util.Log
import app.launcher.ToggleState

/**
 * The application's one logger, written over android.util.Log under the tag "AppLogger". Debug
 * lines ([log], [debug]) are written only while debug logging is on (BaseApplication.setDebugLogging).
 */
class AppLogger {
    companion object {
        private const val TAG = "AppLogger"

        /**
         * For Java callers that need an instance. Every method is also static.
         */
        @JvmField
        val INSTANCE = AppLogger()

        @JvmStatic
        fun log(message: String) {
            // Debug lines are dropped unless ToggleState.enabled is set. Info, warn and error
            // lines are always written.
            if (ToggleState.enabled) Log.d(TAG, message)
        }

        @JvmStatic
        fun debug(message: String) = log(message)

        @JvmStatic
        fun info(message: String) {
            Log.i(TAG, message)
        }

        @JvmStatic
        fun warn(message: String) {
            Log.w(TAG, message)
        }

        @JvmStatic
        fun warning(message: String) = warn(message)

        @JvmStatic
        fun error(throwable: Throwable?) {
            // With a null throwable, or one without a message, the line reads "error".
            Log.e(TAG, throwable?.message ?: "error", throwable)
        }

        @JvmStatic
        fun error(throwable: Throwable?, message: String) {
            Log.e(TAG, message, throwable)
        }
    }
}
