package app.model

/**
 * An error turned into what the screens show: a code (1 service not found, 2 bad request,
 * 4 internal server error, 8 service unavailable, 16 not connected, 32 timeout, 64 handshake,
 * 0 anything else), the cause, and a message when the server or the cause gave one.
 */
data class ErrorMessageModel(
    val errorCode: Long = 0L,
    val throwable: Throwable?,
    var errorMsg: String? = null
)
