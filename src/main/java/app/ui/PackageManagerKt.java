/*
 * Wraps two PackageManager lookups so that the same int flags work on every API level. On API 33
 * and above the flags are wrapped in PackageInfoFlags for the newer overloads. Lower levels call
 * the int overloads.
 */
package app.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class PackageManagerKt {

    /**
     * The string is passed as the file path of a package archive. The platform returns null when
     * that file cannot be read as a package.
     */
    public static final PackageInfo getArchivePackageInfo(PackageManager packageManager, String str, int flag) {
        PackageInfo packageArchiveInfo;

        Intrinsics.checkNotNullParameter(packageManager, "<this>");
        Intrinsics.checkNotNullParameter(str, "packageName");

        if (Build.VERSION.SDK_INT >= 33) {
            packageArchiveInfo = packageManager.getPackageArchiveInfo(str, PackageManager.PackageInfoFlags.of(flag));
        } else {
            packageArchiveInfo = packageManager.getPackageArchiveInfo(str, flag);
        }

        return packageArchiveInfo;
    }

    /**
     * Looks up an installed package by name. The platform throws NameNotFoundException when none
     * is installed, and that exception reaches the caller.
     */
    public static final PackageInfo getInstalledPackageInfo(PackageManager packageManager, String str, int flag) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo;

        Intrinsics.checkNotNullParameter(packageManager, "<this>");
        Intrinsics.checkNotNullParameter(str, "packageName");

        if (Build.VERSION.SDK_INT >= 33) {
            packageInfo = packageManager.getPackageInfo(str, PackageManager.PackageInfoFlags.of(flag));
        } else {
            packageInfo = packageManager.getPackageInfo(str, flag);
        }

        return packageInfo;
    }
}
