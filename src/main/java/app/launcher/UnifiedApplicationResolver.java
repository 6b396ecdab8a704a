/*
 * Builds the launcher's list of desktop applications from a list of process items.
 * loadUnifiedApplications reads name, version and icon rows from a content provider into a map
 * keyed by process name. resolveProcesses uses that map entry for a process if one exists, else
 * probes installed packages under three naming patterns, else records the process as missing. The
 * map must be loaded first and passed in, since resolveProcesses does no provider query itself.
 * The two class-name constants serve as intent extra keys in IntentExtensionsKt.
 */
package app.launcher;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.UnifiedApplicationInfoModel;
import app.model.ApplicationItem;
import app.model.DesktopApplicationModel;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import logging.AppLogger;

public final class UnifiedApplicationResolver {
    public static final String desktopElementClassName = "evmevo.wms.system.DesktopElement";
    public static final UnifiedApplicationResolver INSTANCE = new UnifiedApplicationResolver();
    public static final String userClassName = "evmevo.wms.tortara.models.User";

    public final String getUserClassName() {
        return userClassName;
    }

    public final String getDesktopElementClassName() {
        return desktopElementClassName;
    }

    /**
     * Returns null rather than throwing when no package by that name is installed, which lets
     * resolveProcesses move on to its next candidate name.
     */
    public final ApplicationInfo findApplicationInfo(Context context, String packageName) {
        AppLogger.info("Checking current package: " + packageName);
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException unused) {
            return null;
        }
    }

    /**
     * A null filter keeps every process; otherwise only items for which the filter returns true
     * are resolved. The result lists resolved applications first and missing ones after, each
     * group sorted by title.
     */
    public final List<DesktopApplicationModel> resolveProcesses(Context context, List<ApplicationItem> processes, HashMap<String, UnifiedApplicationInfoModel> unifiedApplicationInfo, Function1<? super ApplicationItem, Boolean> filter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(processes, "processes");
        Intrinsics.checkNotNullParameter(unifiedApplicationInfo, "unifiedApplicationInfo");
        // Candidate package names are tried in this order, and the first installed one wins; for
        // example, for process "x" the names tried are "evmevo.wms.tortara.x", then "evmevo.wms.x",
        // then "wms.x".
        String[] packageFormats = {"evmevo.wms.tortara.%s", "evmevo.wms.%s", "wms.%s"};
        ArrayList installedApplications = new ArrayList();
        ArrayList missingApplications = new ArrayList();
        if (filter != null) {
            // Filtering into a new list leaves the caller's list unchanged.
            ArrayList<ApplicationItem> filteredProcesses = new ArrayList<>();
            for (ApplicationItem process : processes) {
                if (filter.invoke(process).booleanValue()) {
                    filteredProcesses.add(process);
                }
            }
            processes = filteredProcesses;
        }
        for (ApplicationItem applicationItem : processes) {
            AppLogger.info("Checking current process: " + applicationItem);
            boolean containsKey = unifiedApplicationInfo.containsKey(applicationItem.getProcessName());
            AppLogger.info("Is an unified process " + containsKey);
            if (containsKey) {
                UnifiedApplicationInfoModel unifiedInfo = MapsKt.getValue(unifiedApplicationInfo, applicationItem.getProcessName());
                // A provider entry wins over any installed package of the same process; icon and
                // version come from the provider row, and the package name recorded is the
                // provider's own package.
                installedApplications.add(new DesktopApplicationModel(applicationItem, unifiedInfo.getIcon(), unifiedInfo.getVersion(), "com.wms.tortara"));
            } else {
                // Try each candidate package name until one is installed
                int i = 0;
                int length = packageFormats.length;
                ApplicationInfo applicationInfo = null;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    String packageName = String.format(packageFormats[i], applicationItem.getProcessName());
                    Intrinsics.checkNotNullExpressionValue(packageName, "format(format, *args)");
                    applicationInfo = findApplicationInfo(context, packageName);
                    if (applicationInfo != null) {
                        break;
                    }
                    i++;
                }
                // applicationInfo is non-null only if the loop broke on a match, so a process with
                // none of the three packages installed falls to the missing branch.
                if (applicationInfo != null) {
                    PackageInfo packageInfo;
                    try {
                        packageInfo = context.getPackageManager().getPackageInfo(applicationInfo.packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        // If the package cannot be found on this second lookup, the checked
                        // exception escapes resolveProcesses unchecked.
                        throw sneakyThrow(e);
                    }
                    AppLogger.info("CORRECT package name. versionName: " + packageInfo.versionName + " | packageName: " + packageInfo.packageName + " | versionCode: " + packageInfo.versionCode);
                    installedApplications.add(new DesktopApplicationModel(applicationItem, applicationInfo.loadIcon(context.getPackageManager()), packageInfo.versionName, applicationInfo.packageName));
                } else {
                    // Missing processes are built from the item alone.
                    missingApplications.add(new DesktopApplicationModel(applicationItem));
                }
            }
        }
        // Sorting each group separately keeps every installed application ahead of every missing
        // one; for example, installed "Stock" and missing "Audit" give [Stock, Audit].
        return CollectionsKt.plus(CollectionsKt.sortedWith(installedApplications, new ProcessNameComparator()), CollectionsKt.sortedWith(missingApplications, new ProcessNameComparatorAlt()));
    }

    /**
     * Returns an empty map when the provider cannot be reached, and if an Exception occurs during
     * the query it returns the rows read so far.
     */
    public final HashMap<String, UnifiedApplicationInfoModel> loadUnifiedApplications(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        HashMap<String, UnifiedApplicationInfoModel> unifiedApplications = new HashMap<>();
        Uri uri = Uri.parse("content://com.wms.tortara.applicationinfo.provider/applicationinfo");
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
        if (client == null) {
            return unifiedApplications;
        }
        Cursor cursor = null;
        try {
            cursor = client.query(uri, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The provider's package context resolves the row's icon name against that
                    // package's drawables; if the package is absent, the exception is caught below
                    // and the partial map returned.
                    Context packageContext = context.createPackageContext("com.wms.tortara", 0);
                    int identifier = packageContext.getResources().getIdentifier(cursor.getString(cursor.getColumnIndex("iconName")), "drawable", "com.wms.tortara");
                    Drawable drawable = null;
                    // getIdentifier gives 0 for an unknown icon name, leaving the drawable null.
                    if (identifier != 0) {
                        drawable = packageContext.getResources().getDrawable(identifier);
                    }
                    String processName = cursor.getString(cursor.getColumnIndex("name"));
                    String processVersion = cursor.getString(cursor.getColumnIndex("version"));
                    AppLogger.info("APPLICATION_INFO_PROVIDER - FOUND \\o/ - name: " + cursor.getString(cursor.getColumnIndex("name")) + " - version: " + cursor.getString(cursor.getColumnIndex("version")) + " - icon: " + cursor.getString(cursor.getColumnIndex("iconName")) + " - iconDrawable: " + drawable);
                    Intrinsics.checkNotNullExpressionValue(processVersion, "processVersion");
                    // Rows sharing a name overwrite earlier ones, so the last row for a process
                    // wins.
                    unifiedApplications.put(processName, new UnifiedApplicationInfoModel(processVersion, drawable));
                }
            }
            // The cursor and the client are released on both the normal and the Exception path
            // before the map is returned.
            if (cursor != null) {
                cursor.close();
            }
            client.release();
            return unifiedApplications;
        } catch (Exception e) {
            AppLogger.error(e, "APPLICATION_INFO_PROVIDER - An error occurred while tried to get the unified applications info");
            if (cursor != null) {
                cursor.close();
            }
            client.release();
            return unifiedApplications;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
