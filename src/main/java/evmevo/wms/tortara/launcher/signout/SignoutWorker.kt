/*
 * Ends a user's session on the server through WorkManager. buildRequest packs the server name,
 * session id and token into the work's input data, and the work runs only on a connected network.
 * doWork reads them back and calls LoginRepository.logout with the token, blocking the worker
 * thread until the server answers. The server name and session id are only logged.
 */
package evmevo.wms.tortara.launcher.signout

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import evmevo.wms.tortara.launcher.repository.LoginRepository
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Background sign-out: ends the user's session on the server with the session token, once the
 * device is online. Queued when the user leaves the desktop or the app's task is killed.
 */
class SignoutWorker(context: Context, params: WorkerParameters) : Worker(context, params), KoinComponent {

    private val loginRepository: LoginRepository by inject()

    override fun doWork(): Result {
        val token = inputData.getString(EXTRA_TOKEN)
        val sessionId = inputData.getString(EXTRA_SESSION_ID)
        val serverUrl = inputData.getString(EXTRA_SERVER_URL)
        // A missing or empty token fails the work at once without calling the server. It is a
        // failure, not a retry, so WorkManager does not run it again.
        if (token.isNullOrEmpty()) {
            AppLogger.warn("Sign-out of session $sessionId not sent: no token")
            return Result.failure()
        }
        return try {
            // blockingAwait rethrows the Completable's error, which the catch turns into a failure
            // result.
            loginRepository.logout(token).blockingAwait()
            AppLogger.info("Session $sessionId ended on $serverUrl")
            Result.success()
        } catch (e: Exception) {
            AppLogger.error(e, "An error occurred while tried to sign out.")
            Result.failure()
        }
    }

    companion object {
        const val EXTRA_SERVER_URL = "EXTRA_SERVER_URL"
        const val EXTRA_SESSION_ID = "EXTRA_SESSION_ID"
        const val EXTRA_TOKEN = "EXTRA_TOKEN"

        /**
         * Any argument may be null. A null token makes doWork fail without a server call.
         */
        fun buildRequest(serverName: String?, sessionId: String?, token: String?): OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(SignoutWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(
                    Data.Builder().putString(EXTRA_SERVER_URL, serverName).putString(EXTRA_SESSION_ID, sessionId)
                        .putString(EXTRA_TOKEN, token).build()
                )
                .build()
    }
}
