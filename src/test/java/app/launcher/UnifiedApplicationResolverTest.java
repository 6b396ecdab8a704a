/*
 * Builds the desktop list from five items with Robolectric. One package is installed, one process
 * has a unified entry, and a filter drops disabled items. The test checks the resulting order: the
 * unified app first, then the installed app, then the rest by title. It also checks the type and
 * version each entry carries.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.UnifiedApplicationInfoModel;
import app.model.ApplicationItem;
import app.model.DesktopApplicationModel;

@RunWith(RobolectricTestRunner.class)
public class UnifiedApplicationResolverTest {
    @Test
    public void desktopListsInstalledAppsByTitleThenMissingOnes() {
        Context context = RuntimeEnvironment.getApplication();
        // Picking's package is the only one installed on the shadow package manager; its
        // versionName is what the desktop entry should report.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "evmevo.wms.picking";
        installed.versionName = "1.0.0";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(context.getPackageManager()).installPackage(installed);
        HashMap<String, UnifiedApplicationInfoModel> unified = new HashMap<>();
        // Inventory is not installed but has a unified entry with version 2.1.0.
        unified.put("inventory", new UnifiedApplicationInfoModel("2.1.0", null));

        // The filter keeps items whose isDisabled is false. Closed is the one item the count of
        // four leaves out.
        List<DesktopApplicationModel> desktop = UnifiedApplicationResolver.INSTANCE.resolveProcesses(context, Arrays.asList(
                new ApplicationItem("picking", "Picking", false, false),
                new ApplicationItem("shipping", "Shipping", false, false),
                new ApplicationItem("audit", "Audit", false, false),
                new ApplicationItem("inventory", "Inventory", false, false),
                new ApplicationItem("closed", "Closed", true, false)), unified, item -> !item.isDisabled());

        assertEquals(4, desktop.size());
        assertEquals("Inventory", desktop.get(0).getApplicationItem().getTitle());
        // The unified entry comes first even though Inventory sorts after Picking by title, and
        // its type is com.wms.tortara rather than a package name.
        assertEquals("com.wms.tortara", desktop.get(0).getType());
        assertEquals("Picking", desktop.get(1).getApplicationItem().getTitle());
        // The installed app's version and type come from its PackageInfo.
        assertEquals("1.0.0", desktop.get(1).getVersion());
        assertEquals("evmevo.wms.picking", desktop.get(1).getType());
        // Audit precedes Shipping although it is listed after it, so the entries without an app
        // are ordered by title.
        assertEquals("Audit", desktop.get(2).getApplicationItem().getTitle());
        assertEquals("Shipping", desktop.get(3).getApplicationItem().getTitle());
        // Shipping is neither installed nor unified, so it has no type.
        assertNull(desktop.get(3).getType());
    }
}
