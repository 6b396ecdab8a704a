package app.payload;

import com.google.gson.annotations.SerializedName;

import app.push.PushNotification;

/**
 * What a module receives of a push message meant for it (as JSON in the PUSH_RECEIVED broadcast):
 * the message's type and payload.
 */
public final class PushPayload {

    public static final Companion Companion = new Companion();

    @SerializedName("type")
    private final String type;

    @SerializedName("payload")
    private final String payload;

    public PushPayload(String type, String payload) {
        this.type = type;
        this.payload = payload;
    }

    public static final class Companion {

        /**
         * Copies only the header type and the payload; targetModule and messageKind are dropped. A
         * notification without a header throws NullPointerException here.
         */
        public final PushPayload fromNotification(PushNotification notification) {
            return new PushPayload(notification.getHeader().getType(), notification.getPayload());
        }
    }
}
