/*
 * Immutable pair of warehouse id and short code, read from the "Id" and "ShortCode" keys, compared
 * and hashed on both fields with nulls allowed in each.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LegacyWarehouse {

    @SerializedName("Id")
    private final String id;

    @SerializedName("ShortCode")
    private final String shortCode;

    public LegacyWarehouse(String id, String shortCode) {
        this.id = id;
        this.shortCode = shortCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LegacyWarehouse)) {
            return false;
        }

        LegacyWarehouse that = (LegacyWarehouse) o;

        if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shortCode, that.shortCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, matching equals, which also accepts nulls; id null and
        // shortCode "A" hash to 31 * 0 + 65 = 65.
        int _hash = this.id == null ? 0 : this.id.hashCode();
        _hash = 31 * _hash + (this.shortCode == null ? 0 : this.shortCode.hashCode());
        return _hash;
    }

    @Override
    public String toString() {
        return "LegacyWarehouseModel(" +
                "id=" + this.id +
                ", shortCode=" + this.shortCode +
                ")";
    }
}
