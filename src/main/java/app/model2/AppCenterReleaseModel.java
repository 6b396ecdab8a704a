/*
 * A Gson model for a release entry: an id, a short and a full version, and an enabled flag.
 * Equality and hashing cover all four fields.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AppCenterReleaseModel {
    @SerializedName("id")
    private int id;
    @SerializedName("short_version")
    private String shortVersion;
    @SerializedName("version")
    private String version;
    @SerializedName("enabled")
    private boolean enabled;

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getId() {
        return this.id;
    }

    public final String getShortVersion() {
        return this.shortVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppCenterReleaseModel)) {
            return false;
        }
        AppCenterReleaseModel appCenterReleaseModel = (AppCenterReleaseModel) other;
        return this.id == appCenterReleaseModel.id && Intrinsics.areEqual(this.shortVersion, appCenterReleaseModel.shortVersion) && Intrinsics.areEqual(this.version, appCenterReleaseModel.version) && this.enabled == appCenterReleaseModel.enabled;
    }

    @Override
    public int hashCode() {
        // Requires shortVersion and version to be non-null, since hashCode is called on them
        // directly.
        int hashCode = ((((Integer.hashCode(this.id) * 31) + this.shortVersion.hashCode()) * 31) + this.version.hashCode()) * 31;
        // The flag adds 1 when true and 0 when false to the folded result.
        return hashCode + (this.enabled ? 1 : 0);
    }

    @Override
    public String toString() {
        return "AppCenterReleaseModel(id=" + this.id + ", shortVersion=" + this.shortVersion + ", version=" + this.version + ", enabled=" + this.enabled + ')';
    }
}
