package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the user-session creation: the equipment the session is opened on.
 */
public final class EquipmentRequest {
    /**
     * Gson reads the field by reflection; there is no getter, so only the JSON uses it.
     */
    @SerializedName("equipment")
    private final String equipment;

    public EquipmentRequest(String equipment) {
        this.equipment = equipment;
    }
}
