/*
 * Immutable pairing of an application's version string with its icon drawable, exposed both as
 * public final fields and through getters.
 */
package app.model;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Modelo unificado para representar informações sobre um aplicativo
 * que tenha sua definição descentralizada em sua localização.
 * */
public final class UnifiedApplicationInfoModel {

    public final String version;

    public final Drawable icon;

    public UnifiedApplicationInfoModel(String version, Drawable icon) {
        this.version = version;
        this.icon = icon;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnifiedApplicationInfoModel)) {
            return false;
        }

        UnifiedApplicationInfoModel that = (UnifiedApplicationInfoModel) o;

        // Equality needs both version and icon to match through Intrinsics.areEqual, which accepts
        // nulls on either side.
        if (!Intrinsics.areEqual(this.version, that.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, that.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // version must be non-null here, while a null icon adds 0; version "1" (49) with no icon
        // hashes to 49 * 31 + 0 = 1519.
        return this.version.hashCode() * 31 + (this.icon == null ? 0 : this.icon.hashCode());
    }

    @Override
    public String toString() {
        return "UnifiedApplicationInfoModel(" +
                "version=" + this.version +
                ", icon=" + this.icon +
                ")";
    }
}
