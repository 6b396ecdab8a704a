/*
 * Turns push messages and push connection errors into notifications on one app channel.
 * notifyMessage takes a new id from a counter for each message, so messages pile up side by side.
 * notifyError always uses the fixed error id, so each new error replaces the one shown before.
 * Both go through show, which creates the channel and then posts the notification.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.push.ErrorNotification;
import app.push.PushNotification;
import evmevo.wms.tortara.launcher.R;

/**
 * Shows push messages and push connection failures as notifications of the launcher: each message
 * as a notification of its own, the connection failure as one notification that a later one
 * replaces.
 */
public final class NotificationHelper implements Notifier {

    private static final String CHANNEL_ID = "evmevo.wms.tortara.launcher.push";

    private static final int ERROR_NOTIFICATION_ID = 1;

    private final Context context;

    /**
     * Message ids start above the error id, so no message ever replaces the error notification;
     * the first message gets 2 and the next gets 3.
     */
    private int nextMessageId = ERROR_NOTIFICATION_ID + 1;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    @Override
    public void notifyMessage(PushNotification notification) {
        show(nextMessageId++, notification.getPayload());
    }

    @Override
    public void notifyError(ErrorNotification notification) {
        show(ERROR_NOTIFICATION_ID, notification.getMessage());
    }

    private void show(int id, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 a notification must name a channel, so the channel is created before
            // each post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .build());
    }
}
