package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Connection data of the messaging server, as the session carries it ("messageConnection").
 */
public final class MessagingConnection {
    @SerializedName("hostname")
    private String hostname;

    @SerializedName("virtualHost")
    private String virtualHost;

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;
}
