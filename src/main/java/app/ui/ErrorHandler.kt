/*
 * Turns a Throwable into an ErrorMessageModel and passes it to the attached view's onError. HTTP
 * failures use the JSON error body's message when present, otherwise a code derived from the
 * status. Connect, timeout and TLS handshake failures each get their own code, and anything else
 * gets a model holding only the throwable. Implementers supply the view through getView and
 * setView.
 */
package app.ui

import android.text.TextUtils
import logging.AppLogger
import app.model.ErrorMessageModel
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.HttpException

interface ErrorHandler<TView : BaseView> {
    fun getView(): TView

    fun setView(view: TView?)

    fun showError(exception: Throwable) {
        val errorMessageModel = mapException(exception)
        getView().onError(errorMessageModel)
    }

    /**
     * Provide a default mapping for common tasks
     */
    fun mapException(exception: Throwable): ErrorMessageModel {
        AppLogger.error(exception, "A request error occurred")
        if (exception is HttpException) {
            AppLogger.warn("And it's a HttpException. Message: " + exception.message() + ". Code: " + exception.code())
            // A 404 returns before the error body is examined.
            if (exception.code() == 404) {
                return ErrorMessageModel(1L, exception)
            }

            val responseBody = exception.response()
            val body = responseBody?.errorBody()
            val jsonObject: JSONObject
            try {
                // Only a body whose content type is application/json is parsed; any other body
                // skips straight to the status mapping.
                if ("application" == body?.contentType()?.type() && "json" == body?.contentType()?.subtype()) {
                    val result = JSONTokener(body?.string()).nextValue()
                    if (result is JSONArray) {
                        // For a JSON array, its first element becomes the message.
                        return ErrorMessageModel(throwable = exception, errorMsg = result.getString(0))
                    }

                    // A JSON string, number or null is no message either, so it falls back to
                    // the status mapping too.
                    jsonObject = result as? JSONObject ?: throw JSONException("No JSON object: $result")
                    val message = jsonObject.getString("message")
                    return ErrorMessageModel(throwable = exception, errorMsg = message)
                }

                val code = exception.code()

                // Example: a 503 with a plain-text body yields code 8, and an unlisted status such
                // as 401 yields 0.
                return ErrorMessageModel(httpStatusToErrorCode(code), exception)
            } catch (_ignore: JSONException) {
                // Malformed JSON, a bare value or a missing "message" key falls back to the
                // status-code mapping.
                return ErrorMessageModel(httpStatusToErrorCode(exception.code()), exception)
            }
        } else if (exception is ConnectException) {
            AppLogger.warn("And it's a ConnectException. Message: " + exception.message)
            // Does exception always have message?
            return if (TextUtils.isEmpty(exception.message)) {
                ErrorMessageModel(
                    16L,
                    exception
                )
            } else {
                ErrorMessageModel(throwable = exception, errorMsg = exception.message)
            }
        } else if (exception is SocketTimeoutException) {
            AppLogger.warn("And it's a SocketTimeoutException. Message: " + exception.message)
            val message = parseTimeoutMessage(exception)
            // The model keeps the host:port text from parseTimeoutMessage alongside code 32.
            return ErrorMessageModel(32L, exception, message)
        } else if (exception is SSLHandshakeException) {
            AppLogger.warn("And it's a SSLHandshakeException. Message: " + exception.message)
            return ErrorMessageModel(64L, exception)
        } else {
            AppLogger.warn("And it's a unknown error. Message: " + exception.message)
        }

        return ErrorMessageModel(throwable = exception)
    }

    private fun httpStatusToErrorCode(httpStatus: Int): Long {
        // Only 400, 500 and 503 map to nonzero codes.
        return when (httpStatus) {
            400 -> 2L
            500 -> 4L
            503 -> 8L
            else -> 0L
        }
    }

    /**
     * Pulls the host and port out of a timeout message; for example "failed to connect to srv
     * (port 80) after 10s" gives "srv:80". Without the phrase, host and port stay empty and the
     * result is ":". A null message gives an empty string.
     */
    private fun parseTimeoutMessage(e: SocketTimeoutException): String {
        val message = e.message ?: return ""

        var startSubstring: Int
        var endSubstring: Int


        val phrase = "failed to connect to "


        var host: String? = ""
        var port: String? = ""


        startSubstring = message.indexOf(phrase, 0)
        if (startSubstring > -1) {
            startSubstring += phrase.length
            endSubstring = message.indexOf(" ", startSubstring)
            host = message.substring(startSubstring, endSubstring)

            val portPhrase = " (port "
            // If no port phrase follows the host, port stays empty and the result looks like
            // "srv:".
            startSubstring = message.indexOf(portPhrase, startSubstring)
            if (startSubstring > -1) {
                startSubstring += portPhrase.length
                endSubstring = message.indexOf(")", startSubstring)
                port = message.substring(startSubstring, endSubstring)
            }
        }

        return "$host:$port"
    }
}
