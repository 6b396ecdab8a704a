package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * What the sign-in form sends to the login endpoints: user, password, equipment and the server the
 * user picked.
 */
public final class LoginCredentials {
    /**
     * Gson writes the four fields under these annotation names, so renaming a Java field leaves
     * the JSON as is, while changing an annotation changes what the endpoints receive.
     */
    @SerializedName("username")
    private final String username;

    @SerializedName("password")
    private final String password;

    @SerializedName("equipment")
    private final String equipment;

    @SerializedName("serverUrl")
    private final String serverUrl;

    public LoginCredentials(String username, String password, String equipment, String serverUrl) {
        this.username = username;
        this.password = password;
        this.equipment = equipment;
        this.serverUrl = serverUrl;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getEquipment() {
        return this.equipment;
    }

    public final String getServerUrl() {
        return this.serverUrl;
    }
}
