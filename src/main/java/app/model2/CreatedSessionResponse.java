package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to the user-session creation: the id of the session created.
 */
public final class CreatedSessionResponse {
    @SerializedName("sessionId")
    private String sessionId;

    public final String getSessionId() {
        return this.sessionId;
    }
}
