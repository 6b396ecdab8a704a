package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.model2.ApplicationInfoModel;

import kotlin.jvm.internal.Intrinsics;

import logging.AppLogger;

/**
 * Resolves the installed version of an application as a number built from its version name.
 */
public final class InstalledVersionFinder {

    public static final InstalledVersionFinder instance = new InstalledVersionFinder();

    /**
     * Returns null when the package is not installed or its version name has no digit.
     */
    public final Long getVersionCode(Context context, ApplicationInfoModel appInfoModel) {
        String version;
        PackageManager pm;
        PackageInfo packageInfo;
        String str;

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appInfoModel, "appInfoModel");

        pm = context.getPackageManager();

        try {
            AppLogger.Companion.log("Trying to get the information for this package name: " +
                    appInfoModel.getPackageName());
            Intrinsics.checkNotNullExpressionValue(pm, "pm");
            packageInfo = PackageManagerKt.getInstalledPackageInfo(pm, String.valueOf(appInfoModel.getPackageName()), PackageManager.GET_ACTIVITIES);
            if (packageInfo == null) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        version = packageInfo.versionName;

        if (version != null) {
            // Only the digits are read as a number, so "1.2.3" and "1.2.3-beta" become 123; a
            // version name with no digit gives null.
            str = version.replaceAll("[^0-9]", "");
            return !str.isEmpty() ? Long.parseLong(str) : null;
        }
        return null;
    }
}
