/*
 * Runs a foreground service that signs a token out when the app's task is removed. createIntent
 * puts the token in an extra and starts the service. onStartCommand reads that extra, records the
 * current session id and user name, and puts the service in the foreground with a notification.
 * onTaskRemoved then clears the session held by SessionManager and, when a token was given, signs
 * it out through LoginRepository, stopping the service on success or on error.
 */
package evmevo.wms.tortara.launcher.login.auth

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import evmevo.wms.tortara.launcher.R
import evmevo.wms.tortara.launcher.repository.LoginRepository
import org.koin.android.ext.android.inject
import app.ui.SessionManager
import androidx.core.app.NotificationCompat
import logging.AppLogger

class DesassociateService : Service() {

    private val repository by inject<LoginRepository>()
    private val sessionManager by inject<SessionManager>()

    private var sessionToken: String? = null
    private var sessionUser: String? = null

    private var extraToken: String? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy()
    {
        super.onDestroy()
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int
    {
        Log.i("Desassociar", "onStartCommand")
        // Null when the service starts without the extra; then onTaskRemoved only clears the
        // session.
        extraToken = intent?.getStringExtra("EXTRA_TOKEN")
            sessionToken = sessionManager.getSession()?.id
            sessionUser = repository.getCurrentUser().getName()

        // From API 26 a notification needs an existing channel, so one is created there; older
        // versions pass the same id without creating a channel.
        val channelId =
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                val channelId = "com.wms.tortara.xmppservice.NotificationService"
                val channel = NotificationChannel(channelId, "Desassociate Service", NotificationManager.IMPORTANCE_DEFAULT)
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(channel)
                channelId
            }
            else
                "com.wms.tortara.xmppservice.NotificationService"

        val notification =
            NotificationCompat.Builder(this, channelId)
                .setContentTitle("Launcher")
                .setSmallIcon(R.mipmap.ic_launcher)
                .build()

        // A foreground notification id must be non-zero.
        startForeground(231, notification)

        // If the system kills the service it is not recreated, so the token extra is not delivered
        // again.
        return START_NOT_STICKY
    }

    // Signs the token out when the app's task is removed.
    override fun onTaskRemoved(intent: Intent?)
    {
        // The local session is cleared before the remote sign-out and whatever its outcome.
        clearSessionToken()
        if(extraToken != null)
            repository.signOut(extraToken!!).subscribe(onSignOutSuccess@
            {
                AppLogger.info("Successful signed out.")
                stopSelf()
            }, onSignOutError@
            {
                AppLogger.error(it, "An error occurred while tried to sign out.")
                stopSelf()
            })
    }

    private fun clearSessionToken()
    {
        sessionManager.setSession(null)
    }

    companion object IntentFactory
    {
        fun createIntent(context: Context, token : String): Intent
        {
            val intent = Intent(context, DesassociateService::class.java)
            intent.putExtra("EXTRA_TOKEN", token)
            // The returned intent has already been used to start the service.
            context.startService(intent)
            return intent
        }
    }
}
