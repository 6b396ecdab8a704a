package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * The user's task-execution (task interleaving) configuration: the processes the user may run.
 */
public final class ServiceCommunicationModel {
    @SerializedName("abilities")
    private AbilitiesModel[] abilities;

    /**
     * Returns the held array itself, and null when the JSON had no abilities.
     */
    public final AbilitiesModel[] getAbilities() {
        return this.abilities;
    }
}
