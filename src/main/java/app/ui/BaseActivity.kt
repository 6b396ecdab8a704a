/*
 * Base activity that applies the app theme and hands the application to the subclass for setup. It
 * then reads a night-mode value and an accessibility flag from the launching intent, and only
 * after that lets the subclass build its views. The intent readers store their results in the
 * theme and useAccessibility fields. applyNightMode writes to the UiModeManager only when the
 * current night mode differs. Error dialogs pass through the overridable buildErrorDialog into the
 * ErrorMessageProvider defaults.
 */
package app.ui

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import app.R
import app.base.BaseApplication
import app.dialog.ErrorDialogListener
import logging.AppLogger
import app.model.ErrorMessageModel
import com.afollestad.materialdialogs.MaterialDialog
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity(), ErrorMessageProvider {

    /**
     * Stays false unless the intent carries USE_ACCESSIBILITY, and is set before initViews runs.
     */
    var useAccessibility: Boolean = false

    private var theme: Long = 1

    private val uiModeManager by lazy { getSystemService(Context.UI_MODE_SERVICE) as UiModeManager }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(R.style.AppTheme)

        setupComponent(BaseApplication.getInstance(this))
        applyThemeFromIntent()
        readAccessibilityFlag()
        // initViews runs last so subclasses can read the theme and accessibility values parsed
        // just above.
        initViews()
    }

    abstract fun setupComponent(appComponent: BaseApplication)

    abstract fun initViews()

    /** Apply theme intent. */
    fun applyThemeFromIntent() {
        // Below API 23 the UI mode manager is put into car mode with the go-car-home flag before
        // the extras are read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager;
            uiModeManager.enableCarMode(UiModeManager.ENABLE_CAR_MODE_GO_CAR_HOME)
        }

        if (getIntent().extras != null) {
            if (getIntent().extras!!.containsKey("THEME")) {
                AppLogger.debug("extras.getInt(THEME_BUNDLE_KEY): " + getIntent().extras!!.getLong("THEME"))
                theme = getIntent().extras!!.getLong("THEME")
                applyNightMode(theme)
            }
        }
    }

    /** Use accessibility setting. */
    fun readAccessibilityFlag() {
        if (getIntent()?.extras != null) {
            if (getIntent()?.extras!!.containsKey("USE_ACCESSIBILITY")) {
                AppLogger.debug("extras.getInt(USE_ACCESSIBILITY_KEY): " + getIntent()?.extras?.getBoolean("USE_ACCESSIBILITY"))
                useAccessibility = getIntent()?.extras!!.getBoolean("USE_ACCESSIBILITY")
            }
        }
    }

    /** Updates nightMode as needed. */
    fun applyNightMode(theme: Long) {
        AppLogger.info(
            "Current nightMode: ${getNightModeManager().nightMode}. Theme from the bundle: $theme"
        )
        // For example, with theme 2 and a current night mode of 1 the mode is set to 2; when both
        // are equal nothing is written.
        if(!isNightMode(theme)){
            getNightModeManager().nightMode = theme.toInt();
        }
    }

    /** Returns the UiModeManager. */
    fun getNightModeManager(): UiModeManager {
        return uiModeManager
    }

    /** Checks if the current nightMode already matches the theme. */
    fun isNightMode(theme: Long): Boolean {
        return getNightModeManager().nightMode == theme.toInt()
    }

    /**
     * Shows an error dialog for the given error model.
     */
    fun showDefaultErrorMessage(errorMessageModel: ErrorMessageModel, clickListener: ErrorDialogListener? = null): MaterialDialog {
        return buildErrorDialog(this, errorMessageModel, clickListener)
    }

    /**
     * Open so subclasses can replace the dialog; the default delegates to the ErrorMessageProvider
     * implementation.
     */
    open fun buildErrorDialog(context: Context, model: ErrorMessageModel, clickListener: ErrorDialogListener?): MaterialDialog {
        return showErrorDialog(context, model, clickListener)
    }

}
