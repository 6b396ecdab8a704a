/*
 * A Gson model for a download entry: an id, an app name, a full and a short version, and a
 * download URL under snake_case JSON keys. Only the URL and the short version have getters, and
 * equals and hashCode use all five fields.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AppCenterDownloadModel {
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("id")
    private int id;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("version")
    private String version;
    @SerializedName("short_version")
    private String shortVersion;


    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getShortVersion() {
        return this.shortVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppCenterDownloadModel)) {
            return false;
        }
        AppCenterDownloadModel appCenterDownloadModel = (AppCenterDownloadModel) other;
        // Uses the same five fields as hashCode, so equal objects hash the same.
        return this.id == appCenterDownloadModel.id && Intrinsics.areEqual(this.appName, appCenterDownloadModel.appName) && Intrinsics.areEqual(this.version, appCenterDownloadModel.version) && Intrinsics.areEqual(this.shortVersion, appCenterDownloadModel.shortVersion) && Intrinsics.areEqual(this.downloadUrl, appCenterDownloadModel.downloadUrl);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order id, appName, version, shortVersion, downloadUrl,
        // multiplying by 31 at each step. Every string field must be non-null, or this throws.
        return (((((((Integer.hashCode(this.id) * 31) + this.appName.hashCode()) * 31) + this.version.hashCode()) * 31) + this.shortVersion.hashCode()) * 31) + this.downloadUrl.hashCode();
    }

    @Override
    public String toString() {
        return "AppCenterDownloadModel(id=" + this.id + ", appName=" + this.appName + ", version=" + this.version + ", shortVersion=" + this.shortVersion + ", downloadUrl=" + this.downloadUrl + ')';
    }
}
