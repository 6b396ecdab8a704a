package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Where the SSO sign-in page is, as the server gives it for the SSO step's WebView.
 */
public final class SSOCredentialsModel {
    /**
     * Filled by Gson; stays null when the response has no url.
     */
    @SerializedName("url")
    private String url;

    public final String getUrl() {
        return this.url;
    }
}
