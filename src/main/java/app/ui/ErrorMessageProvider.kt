package app.ui

import android.app.UiModeManager
import android.content.Context
import app.R
import app.dialog.ErrorDialogListener
import app.log.AppLogger
import app.model.ErrorMessageModel
import d2.f_2
import d2.o_2

interface ErrorMessageProvider {

    /**
     * errorMsg here holds the "host:port" text built for a timeout, which fills the format
     * placeholder.
     */
    fun getErrorMessage(context: Context, errorMessageModel: ErrorMessageModel): String {
        return if (errorMessageModel.errorMsg != null) {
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
            // 1L comes from a 404 and 8L from a 503; both show the same text.
            8L, 1L -> context.getString(R.string.error_service_not_found)
            16L -> context.getString(R.string.error_not_connected)
            // Only 32L goes through getErrorMessage, which falls back to the generic connectivity
            // text when errorMsg is null.
            32L -> getErrorMessage(context, errorMessageModel)
            2L -> context.getString(R.string.error_bad_request)
            4L -> context.getString(R.string.error_internal_server)
            64L -> context.getString(R.string.error_handshake_message)
            else -> context.getString(defaultMessage)
        }
    }

    fun showErrorDialog(context: Context, errorMessageModel: ErrorMessageModel, clickListener: ErrorDialogListener?): f_2 {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Simple way how to read day/night mode
        val themeMode = when (uiModeManager.nightMode) {
            // Only MODE_NIGHT_YES gives the dark style; MODE_NIGHT_AUTO and unknown values fall
            // back to light.
            UiModeManager.MODE_NIGHT_YES -> o_2.DARK
            else -> o_2.LIGHT
        }
        val errorMessage = getErrorMessageWithDefault(context, errorMessageModel, R.string.error_default)
        val dialog = f_2.d_2(context)
            .u(R.string.dialog_title)
            .z(R.string.dialog_ok)
            .g(errorMessage)
            .y(themeMode)
        // Without a listener the dialog keeps its single OK button and stays cancelable; with one
        // it cannot be dismissed without choosing.
        if (clickListener != null) {
            dialog.v(context.getString(R.string.dialog_positive))
                .r { _, _ ->
                    clickListener.onPositiveClick()
                }
                .p(context.getString(R.string.dialog_negative))
                .q { _, _ ->
                    clickListener.onNegativeClick()
                }
                .c(false)
        }
        return dialog.x()
    }
}
