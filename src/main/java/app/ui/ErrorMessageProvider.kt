/*
 * Default error text and dialog building for an ErrorMessageModel. showErrorDialog picks a dark or
 * light theme from the system night mode and gets its text from getErrorMessageWithDefault. That
 * method prefers the model's own message and otherwise maps its code to a string resource. For
 * timeouts it calls getErrorMessage to format the stored host:port.
 */
package app.ui

import android.app.UiModeManager
import android.content.Context
import app.R
import app.dialog.ErrorDialogListener
import logging.AppLogger
import app.model.ErrorMessageModel
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme

interface ErrorMessageProvider {

    fun getErrorMessage(context: Context, errorMessageModel: ErrorMessageModel): String {
        return if (errorMessageModel.errorMsg != null) {
            // errorMsg is substituted into the ip/port format string, e.g. "srv:80" for a timeout.
            String.format(context.getString(R.string.error_connectivity_problem_with_ipport), errorMessageModel.errorMsg)
        } else {
            context.getString(R.string.error_connectivity_problem)
        }
    }

    fun getErrorMessageWithDefault(
        context: Context,
        errorMessageModel: ErrorMessageModel,
        defaultMessage: Int
    ): String {
        AppLogger.error(errorMessageModel.throwable, "The request returned an error")
        // A timeout keeps its host:port message for the formatted text below
        if (errorMessageModel.errorMsg != null && errorMessageModel.errorCode != 32L) {
            return errorMessageModel.errorMsg!!
        }
        return when (errorMessageModel.errorCode) {
            // Codes 8 and 1 share one string; any unlisted code, including the 0 from unmapped
            // HTTP statuses, uses defaultMessage.
            8L, 1L -> context.getString(R.string.error_service_not_found)
            16L -> context.getString(R.string.error_not_connected)
            32L -> getErrorMessage(context, errorMessageModel)
            2L -> context.getString(R.string.error_bad_request)
            4L -> context.getString(R.string.error_internal_server)
            64L -> context.getString(R.string.error_handshake_message)
            else -> context.getString(defaultMessage)
        }
    }

    fun showErrorDialog(context: Context, errorMessageModel: ErrorMessageModel, clickListener: ErrorDialogListener?): MaterialDialog {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Simple way how to read day/night mode
        val themeMode = when (uiModeManager.nightMode) {
            // Only MODE_NIGHT_YES picks the dark theme; MODE_NIGHT_AUTO and MODE_NIGHT_NO both
            // give light.
            UiModeManager.MODE_NIGHT_YES -> Theme.DARK
            else -> Theme.LIGHT
        }
        val errorMessage = getErrorMessageWithDefault(context, errorMessageModel, R.string.error_default)
        val dialog = MaterialDialog.Builder(context)
            .title(R.string.dialog_title)
            .positiveText(R.string.dialog_ok)
            .content(errorMessage)
            .theme(themeMode)
        if (clickListener != null) {
            // With a listener, the OK text is replaced, a negative button is added, and back or
            // outside taps no longer dismiss the dialog, so the user closes it through one of the
            // two buttons.
            dialog.positiveText(context.getString(R.string.dialog_positive))
                .onPositive { _, _ ->
                    clickListener.onPositiveClick()
                }
                .negativeText(context.getString(R.string.dialog_negative))
                .onNegative { _, _ ->
                    clickListener.onNegativeClick()
                }
                .cancelable(false)
        }
        return dialog.show()
    }
}
