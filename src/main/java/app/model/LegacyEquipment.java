package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Gson model of the equipment in the legacy user payload: the name of the session's equipment
 * under the capitalised key older applications read.
 */
public final class LegacyEquipment {

    @SerializedName("Name")
    private final String name;

    public LegacyEquipment(Equipment equipment) {
        this.name = equipment != null ? equipment.getName() : null;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof LegacyEquipment && Intrinsics.areEqual(this.name, ((LegacyEquipment) o).name));
    }

    @Override
    public int hashCode() {
        return this.name == null ? 0 : this.name.hashCode();
    }

    @Override
    public String toString() {
        return "LegacyEquipmentModel(name=" + this.name + ')';
    }
}
