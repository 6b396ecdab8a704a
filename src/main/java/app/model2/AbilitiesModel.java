/*
 * A Gson model that holds one string read from the JSON key "name" into the field process, with
 * equality and hashing based on that value.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AbilitiesModel {
    @SerializedName("name")
    private String process;

    public final String getProcess() {
        return this.process;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AbilitiesModel)) {
            return false;
        }
        AbilitiesModel abilitiesModel = (AbilitiesModel) other;
        return Intrinsics.areEqual(this.process, abilitiesModel.process);
    }

    @Override
    public int hashCode() {
        // Assumes process is non-null, whereas equals compares through Intrinsics.areEqual and
        // also accepts two nulls.
        return this.process.hashCode();
    }

    @Override
    public String toString() {
        return "AbilitiesModel(process=" + this.process + ')';
    }
}
