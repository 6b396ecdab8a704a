package app.notification;

import app.push2.ErrorNotification;
import app.push2.PushNotification;

/**
 * Tells the user of push messages and of push connection failures.
 */
public interface Notifier {

    void notifyMessage(PushNotification notification);

    void notifyError(ErrorNotification notification);
}
