package app.push;

/**
 * A failure of the push connection as the user is told of it: the message to show and the error.
 */
public final class ErrorNotification {

    /**
     * This text is what NotificationHelper shows; the error is kept but never displayed there.
     */
    private final String message;

    private final Exception error;

    public ErrorNotification(String message, Exception error) {
        this.message = message;
        this.error = error;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Exception getError() {
        return this.error;
    }
}
