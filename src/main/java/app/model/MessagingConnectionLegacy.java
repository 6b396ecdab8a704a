/*
 * Connection model whose four Gson-mapped fields start as null and whose constructor ignores the
 * connection passed to it.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class MessagingConnectionLegacy {

    @SerializedName("Hostname")
    private final String hostname = null;

    @SerializedName("VirtualHost")
    private final String virtualHost = null;

    @SerializedName("Username")
    private final String username = null;

    @SerializedName("Password")
    private final String password = null;

    // The given connection is not kept by this model
    public MessagingConnectionLegacy(MessagingConnection messagingConnection) {
    }

    /**
     * No field is compared, so any two instances are equal, and hashCode returns the constant 0 to
     * stay consistent with that.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessagingConnectionLegacy)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "MessagingConnectionLegacy(messagingConnection=null)";
    }
}
