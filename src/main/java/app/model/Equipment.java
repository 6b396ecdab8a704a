package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Equipamento (device) on which the session was opened, as the server returns it in the session.
 */
public final class Equipment {
    @SerializedName("name")
    private String name;

    public final String getName() {
        return this.name;
    }
}
