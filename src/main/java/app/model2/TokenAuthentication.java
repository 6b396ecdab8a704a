package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the access-token login: the access token and the user's e-mail.
 */
public final class TokenAuthentication {
    /**
     * Write-only body: Gson serializes both fields, and nothing in this class reads them back.
     */
    @SerializedName("accessToken")
    private final String accessToken;

    @SerializedName("email")
    private final String email;

    public TokenAuthentication(String accessToken, String email) {
        this.accessToken = accessToken;
        this.email = email;
    }
}
