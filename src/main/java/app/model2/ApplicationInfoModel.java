/*
 * Describes an application package file and derives its identity from the file name. Every
 * constructor ends in parseFullName, which splits fullName on "-" and recomputes name,
 * versionName, packageName, versionCode and launcher, so values passed for those are replaced.
 * Only uri, fullName and title keep what was given. The object can be passed through a Parcel:
 * writeToParcel and Creator write and read the fields in the same order, and compareVersion orders
 * two objects by their numeric versionCode.
 */
package app.model2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class ApplicationInfoModel implements Parcelable {
    /**
     * The Parcelable entry point Android uses to rebuild instances written by writeToParcel.
     */
    public static final Parcelable.Creator<ApplicationInfoModel> CREATOR = new Creator();
    public String fullName;
    public String name;
    public String packageName;
    public String title;
    public Long versionCode;
    public String versionName;
    public Uri uri;
    public boolean launcher;

    public static final class Creator implements Parcelable.Creator<ApplicationInfoModel> {
        @Override
        public final ApplicationInfoModel createFromParcel(Parcel parcel) {
            Uri uri = (Uri) parcel.readParcelable(ApplicationInfoModel.class.getClassLoader());
            String fullName = parcel.readString();
            String name = parcel.readString();
            // Mirrors writeToParcel: an int flag of 0 means versionCode was null, and any other
            // value is followed by the long itself.
            Long versionCode = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            String versionName = parcel.readString();
            String packageName = parcel.readString();
            String title = parcel.readString();
            // Any nonzero int means launcher is true. The value is recomputed by parseFullName in
            // the constructor anyway.
            boolean launcher = true;
            if (parcel.readInt() == 0) {
                launcher = false;
            }
            return new ApplicationInfoModel(uri, fullName, name, versionCode, versionName, packageName, title, launcher);
        }

        @Override
        public final ApplicationInfoModel[] newArray(int size) {
            return new ApplicationInfoModel[size];
        }
    }

    public ApplicationInfoModel(Uri uri, String fullName, String name, Long version, String versionName, String packageName, String title, boolean isLauncher) {
        this.uri = uri;
        this.fullName = fullName;
        this.name = name;
        this.versionCode = version;
        this.versionName = versionName;
        this.packageName = packageName;
        this.title = title;
        this.launcher = isLauncher;
        // Must stay last, because it reads the fullName set just above and overwrites the derived
        // fields.
        parseFullName();
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public ApplicationInfoModel(Uri uri, String fullName, String name, Long version, String versionName, String packageName, String title, boolean isLauncher, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : uri, fullName, (defaultsMask & 4) != 0 ? "" : name, (defaultsMask & 8) != 0 ? Long.valueOf(0L) : version, (defaultsMask & 16) != 0 ? "" : versionName, (defaultsMask & 32) != 0 ? "" : packageName, (defaultsMask & 64) == 0 ? title : "", (defaultsMask & 128) != 0 ? false : isLauncher);
    }

    public ApplicationInfoModel(String appName, String versionName) {
        // Mask 253 defaults every argument except fullName. For appName "app" and versionName
        // "1.2.3", fullName becomes "app-release-1.2.3.apk", and parsing gives name "app",
        // versionName "1.2.3" and versionCode 123.
        this(null, appName + "-release-" + versionName + ".apk", null, null, null, null, null, false, 253, null);
    }

    public ApplicationInfoModel(DownloadModel downloadModel) {
        // Mask 252 passes uri and fullName through and defaults the rest.
        this(downloadModel == null ? null : downloadModel.getUri(), downloadModel == null ? null : downloadModel.getFullName(), null, null, null, null, null, false, 252, null);
        // Set after the delegated constructor, because the mask made title "" and parseFullName
        // does not touch title.
        this.title = downloadModel == null ? null : downloadModel.getTitle();
    }

    /**
     * Takes the text before ".apk" in the third "-" part, falling back to the second part. For
     * "app-release-1.2.3.apk", part 2 is "1.2.3.apk", ".apk" sits at index 5, and the result is
     * "1.2.3". For a null name it returns null.
     */
    public final String extractVersionName(String name) {
        String versionName = null;
        List parts = name == null ? null : StringsKt.split(name, new String[]{"-"}, false, 0);
        try {
            Integer apkIndex = null;
            if (parts != null) {
                // Throws when there are fewer than three parts, which sends control to the catch
                // branch.
                String part = (String) parts.get(2);
                if (part != null) {
                    apkIndex = StringsKt.indexOf(part.toLowerCase(Locale.ROOT), ".apk", 0, false);
                }
            }
            if (parts != null) {
                String part = (String) parts.get(2);
                if (part != null) {
                    // If ".apk" is missing, indexOf gives -1 and substring throws, which also
                    // leads to the fallback.
                    versionName = part.substring(0, apkIndex != null ? apkIndex.intValue() : 0);
                }
            }
        } catch (Exception e) {
            // The fallback uses part 1, so "app-1.4.apk" yields "1.4". Exceptions raised here are
            // not caught and reach the caller.
            Integer apkIndex = null;
            if (parts != null) {
                String part = (String) parts.get(1);
                if (part != null) {
                    apkIndex = StringsKt.indexOf(part.toLowerCase(Locale.ROOT), ".apk", 0, false);
                }
            }
            if (parts != null) {
                String part = (String) parts.get(1);
                if (part != null) {
                    versionName = part.substring(0, apkIndex != null ? apkIndex.intValue() : 0);
                }
            }
        }
        return versionName;
    }

    /**
     * The check for the marker text ignores case, and a null appName gets the second prefix.
     */
    public final String resolvePackagePrefix(String appName) {
        return appName != null && StringsKt.contains(appName, "fabrica", true) ? "evmevo.wms" : "evmevo.wms.tortara";
    }

    /**
     * Recomputes the derived fields from fullName in dependency order. versionName must exist
     * before versionCode, and name before packageName and launcher.
     */
    public final void parseFullName() {
        List parts;
        String digits;
        String fullName = getFullName();
        // The first "-" part becomes name, for example "app" from "app-release-1.2.3.apk".
        this.name = (fullName == null || (parts = StringsKt.split(fullName, new String[]{"-"}, false, 0)) == null) ? null : (String) parts.get(0);
        this.versionName = extractVersionName(this.fullName);
        // Joins the chosen prefix, a dot and name, so the result ends in ".app" for the example
        // above.
        this.packageName = resolvePackagePrefix(this.name) + "." + this.name;
        String versionName = this.versionName;
        // Removes every dot and parses what remains, so "1.2.3" becomes 123. Parsing throws
        // NumberFormatException if characters other than digits remain.
        this.versionCode = (versionName == null || (digits = StringsKt.replace(versionName, ".", "", false)) == null) ? null : Long.valueOf(Long.parseLong(digits));
        String appName = this.name;
        // The test is case-sensitive, so only names that contain "launcher" in lower case count.
        this.launcher = appName != null ? StringsKt.contains(appName, "launcher", false) : false;
    }

    /**
     * Treats a null on either side as 0 and returns 1, -1 or 0. For example, versionCode 123
     * against 200 returns -1.
     */
    public final int compareVersion(Long version) {
        Long current = this.versionCode;
        long currentValue = current == null ? 0L : current.longValue();
        Long other = version == null ? 0L : version;
        if (currentValue > other.longValue()) {
            return 1;
        }
        return currentValue < other.longValue() ? -1 : 0;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final Long getVersionCode() {
        return this.versionCode;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final boolean isLauncher() {
        return this.launcher;
    }

    /**
     * The value lasts only until parseFullName runs again, because parseFullName recomputes it.
     */
    public final void setLauncher(boolean launcher) {
        this.launcher = launcher;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApplicationInfoModel)) {
            return false;
        }
        ApplicationInfoModel applicationInfoModel = (ApplicationInfoModel) other;
        return Intrinsics.areEqual(this.uri, applicationInfoModel.uri) && Intrinsics.areEqual(this.fullName, applicationInfoModel.fullName) && Intrinsics.areEqual(this.name, applicationInfoModel.name) && Intrinsics.areEqual(this.versionCode, applicationInfoModel.versionCode) && Intrinsics.areEqual(this.versionName, applicationInfoModel.versionName) && Intrinsics.areEqual(this.packageName, applicationInfoModel.packageName) && Intrinsics.areEqual(this.title, applicationInfoModel.title) && this.launcher == applicationInfoModel.launcher;
    }

    /**
     * Each nullable field adds 0 when null, so hashing matches the null-tolerant equals.
     */
    @Override
    public int hashCode() {
        Uri uri = this.uri;
        int titleHash = 0;
        int result = (uri == null ? 0 : uri.hashCode()) * 31;
        String fullName = this.fullName;
        result = (result + (fullName == null ? 0 : fullName.hashCode())) * 31;
        String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        Long versionCode = this.versionCode;
        result = (result + (versionCode == null ? 0 : versionCode.hashCode())) * 31;
        String versionName = this.versionName;
        result = (result + (versionName == null ? 0 : versionName.hashCode())) * 31;
        String packageName = this.packageName;
        result = (result + (packageName == null ? 0 : packageName.hashCode())) * 31;
        String title = this.title;
        if (title != null) {
            titleHash = title.hashCode();
        }
        result = (result + titleHash) * 31;
        return result + (this.launcher ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ApplicationInfoModel(mUri=" + this.uri + ", fullName=" + this.fullName + ", name=" + this.name + ", version=" + this.versionCode + ", versionName=" + this.versionName + ", packageName=" + this.packageName + ", title=" + this.title + ", isLauncher=" + this.launcher + ')';
    }

    /**
     * The field order and the presence flag for versionCode must match createFromParcel exactly,
     * or later reads will be misaligned.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.uri, flags);
        out.writeString(this.fullName);
        out.writeString(this.name);
        Long versionCode = this.versionCode;
        if (versionCode == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(versionCode.longValue());
        }
        out.writeString(this.versionName);
        out.writeString(this.packageName);
        out.writeString(this.title);
        out.writeInt(this.launcher ? 1 : 0);
    }
}
