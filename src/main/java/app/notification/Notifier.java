package app.notification;

import app.push.ErrorNotification;
import app.push.PushNotification;

/**
 * Tells the user of push messages and of push connection failures.
 */
public interface Notifier {

    /**
     * Each call reports one message; connection failures go to notifyError instead.
     */
    void notifyMessage(PushNotification notification);

    void notifyError(ErrorNotification notification);
}
