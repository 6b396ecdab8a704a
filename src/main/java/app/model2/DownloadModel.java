package app.model2;

import android.net.Uri;

/**
 * An application update to download: where the APK is, its file name
 * ("<name>-release-<version>.apk") and the title shown to the user.
 */
public final class DownloadModel {

    private final Uri uri;
    private final String fullName;
    private final String title;

    public DownloadModel(Uri uri, String fullName, String title) {
        this.uri = uri;
        this.fullName = fullName;
        this.title = title;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        return "DownloadModel(uri=" + this.uri + ", fullName=" + this.fullName + ", title=" + this.title + ')';
    }
}
