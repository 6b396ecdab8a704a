package app.push;

/**
 * Kinds of push message by their code in PushNotification.messageKind. Messages of other codes
 * only reach the service's listeners.
 */
public enum MessageKind {
    /**
     * A message whose JSON lacks messageKind gets 0, which matches no kind.
     */
    NOTIFICATION_MESSAGE(1);

    private final int code;

    MessageKind(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
