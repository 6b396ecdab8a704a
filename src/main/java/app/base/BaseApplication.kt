/*
 * Application base class that runs the init hook after the platform's onCreate and passes
 * debug-logging toggles to ToggleState.
 */
package app.base

import android.app.Application
import android.content.Context
import app.launcher.ToggleState

/**
 * Base class for maintaining global application state.
 */
abstract class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        init()
    }

    open fun setDebugLogging(newState: Boolean) {
        ToggleState.INSTANCE.setEnabled(newState)
    }

    open fun init() {}

    companion object {
        fun getInstance(context: Context): BaseApplication {
            // Throws ClassCastException when the app's Application class is not a subclass of this
            // one.
            return context.applicationContext as BaseApplication
        }
    }
}
