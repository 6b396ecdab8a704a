package app.ui2

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * The installed package's info; throws [PackageManager.NameNotFoundException] when it is not
 * installed.
 */
fun PackageManager.getInstalledPackageInfo(packageName: String, flags: Int): PackageInfo? =
    if (Build.VERSION.SDK_INT >= 33) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, flags)
    }
