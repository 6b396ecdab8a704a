package app.push;

import com.google.gson.annotations.SerializedName;

/**
 * One message of the push server, as the connection reads it: a header naming its type (for
 * example SHUTDOWN_SESSION), a text payload, the module it is meant for (none: it is for the
 * launcher itself) and its kind (MessageKind codes; a NOTIFICATION_MESSAGE is shown to the user).
 */
public final class PushNotification {

    /**
     * Fields are non-final so Gson can fill them; any missing from the JSON stay null, or 0 for
     * messageKind.
     */
    @SerializedName("header")
    private Header header;

    @SerializedName("payload")
    private String payload;

    @SerializedName("targetModule")
    private String targetModule;

    @SerializedName("messageKind")
    private int messageKind;

    public final Header getHeader() {
        return this.header;
    }

    public final String getPayload() {
        return this.payload;
    }

    public final String getTargetModule() {
        return this.targetModule;
    }

    public final int getMessageKind() {
        return this.messageKind;
    }

    /**
     * A missing header leaves getHeader() null, and PushPayload.fromNotification then fails.
     */
    public static final class Header {

        @SerializedName("type")
        private String type;

        public final String getType() {
            return this.type;
        }
    }
}
