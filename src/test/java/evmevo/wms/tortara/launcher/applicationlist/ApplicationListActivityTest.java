/*
 * Drives the launcher's desktop end to end under Robolectric. Each test signs in through
 * LoginActivity against a StandInServer loaded from stubs/server/data.json, with picking 1.0.0 and
 * inventory 2.1.0 installed as launchable packages. signIn fills the auth form, waits for the
 * login screen to finish and builds the desktop from the intent it started. desktop then records
 * the survey intent that each new desktop starts. Tests cover the listed apps and footer, the
 * survey extras, the kept grid or list choice, launches and update offers, back and sign-out, and
 * the tutorial's read state.
 */
package evmevo.wms.tortara.launcher.applicationlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.koin.java.KoinJavaComponent.get;
import static host.Device.dialogShows;
import static host.Device.sessionOpen;
import static host.Device.texts;
import static host.Device.useServer;
import static host.Device.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;


import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.adapter.AppAdapter;
import app.config.ServerSettings;
import app.adapter.DesktopAppAdapter;
import app.model2.ApplicationInfoModel;
import app.ui.SessionManager;
import app.viewbinding.AuthStepBinding;
import com.tortara.library.satisfaction.views.view.EvaluationActivity;
import config.SurveyEnvironments;
import entities.RequestInfo;
import evmevo.wms.tortara.launcher.R;
import evmevo.wms.tortara.launcher.login.LoginActivity;
import evmevo.wms.tortara.launcher.login.auth.AuthStepFragment;
import evmevo.wms.tortara.launcher.login.download.DownloadStepFragment;
import evmevo.wms.tortara.launcher.repository.LoginApi;
import server.StandInServer;
import serverconfig.ServerConfigPresenter;

/**
 * The desktop as the launcher reaches it: signed in on LoginActivity against the stand-in server,
 * with the warehouse's apps installed on the device at the warehouse's versions.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationListActivityTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start(0, "stubs/server/data.json");
        useServer(server);
        install("picking", "1.0.0");
        install("inventory", "2.1.0");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Registers a package named evmevo.wms.tortara.<app> with a versionName and a MAIN/LAUNCHER
     * activity named <package>.Main. The package manager can then report the installed version and
     * resolve a launch intent for it. Receiving is never installed, which the tapping test relies
     * on.
     */
    private static void install(String app, String version) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "evmevo.wms.tortara." + app;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(info.packageName, info.packageName + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    private static SessionManager sessions() {
        return get(SessionManager.class);
    }

    private static LoginApi api() {
        return get(LoginApi.class);
    }

    private static ApplicationListActivity signIn(String user) throws Exception {
        // Clearing the session first lets a second signIn in the same test, such as the visitor
        // one, start from no session.
        sessions().setSession(null);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The cast requires the login screen to open on the auth step; the fragment's binding
        // gives direct access to the form fields.
        AuthStepBinding form = ((AuthStepFragment) login.get().getCurrentStep()).binding;
        form.etAuthStepUser.setText(user);
        form.etAuthStepPassword.setText("Secret123");
        form.etAuthStepEquipment.setText("COLETOR-01");
        form.btAuthStepSignIn.performClick();
        // Sign-in runs against the server in the background; the login screen finishing marks that
        // it succeeded.
        waitFor(() -> login.get().isFinishing());
        // The login activity is taken through the rest of its lifecycle before the desktop is
        // built from the intent it started.
        login.pause().stop().destroy();
        return desktop(shadowOf(login.get()).getNextStartedActivity());
    }

    /** The NPS survey that the desktop offers each time it opens. */
    private static Intent survey;

    /**
     * The first activity each new desktop starts is taken as the survey, so survey always belongs
     * to the desktop built most recently. desktop(null) builds one with no intent, as a later
     * start of the app would.
     */
    private static ApplicationListActivity desktop(Intent intent) {
        ApplicationListActivity desktop = Robolectric.buildActivity(ApplicationListActivity.class, intent).setup().get();
        survey = shadowOf(desktop).getNextStartedActivity();
        return desktop;
    }

    private static void press(DialogAction button) {
        // The lookup relies on the dialog's action buttons carrying their DialogAction value as
        // view tag.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(button).performClick();
    }

    private static void tap(ApplicationListActivity desktop, String title) {
        ViewGroup list = desktop.binding.desktopApplicationList;
        // Every row whose text starts with the title is clicked, not just the first. texts joins a
        // row's text, so "Picking" matches "Picking\nVersion 1.0.0".
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).startsWith(title)) list.getChildAt(i).performClick();
        }
    }

    @Test
    public void listShowsTheUsersEnabledApplicationsAndTheFooter() throws Exception {
        ApplicationListActivity desktop = signIn("operator");
        String shown = texts(desktop.binding.desktopApplicationList);
        // Operator must see Picking with its installed version, Inventory and Receiving, but not
        // Shipping.
        assertTrue(shown.contains("Picking\nVersion 1.0.0") && shown.contains("Inventory") && shown.contains("Receiving"));
        assertFalse(shown.contains("Shipping"));
        assertEquals("operator", desktop.binding.footer.userNameTextView.getText().toString());
        assertEquals("v2.02.010", desktop.binding.footer.versionTextView.getText().toString());
        // A visitor signs in on the same server and gets the empty-list text instead of rows.
        ApplicationListActivity empty = signIn("visitor");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvDesktopApplicationEmpty).getVisibility());
    }

    @Test
    public void openingOffersTheSurveyWithItsData() throws Exception {
        signIn("operator");
        assertEquals(EvaluationActivity.class.getName(), survey.getComponent().getClassName());
        // The survey uses the homolog environment and carries the operator's login as customer
        // code, as SurveyTest also expects.
        assertEquals(SurveyEnvironments.EnvironmentType.HOMOLOG_ENVIRONMENT, survey.getSerializableExtra("ENVIRONMENT"));
        assertEquals("operator", ((RequestInfo) survey.getParcelableExtra("SATISFACTION_DATA")).getCustomerCode());
    }

    @Test
    public void gridOrListSwitchesAndIsKeptForTheNextStart() throws Exception {
        ApplicationListActivity desktop = signIn("operator");
        assertTrue(desktop.binding.desktopApplicationList.getAdapter() instanceof AppAdapter);
        // performIdentifierAction runs the menu item as if it were chosen. A fresh desktop(null)
        // afterwards still uses DesktopAppAdapter, so the choice outlives the activity.
        desktop.binding.toolbar.getMenu().performIdentifierAction(R.id.action_view_type, 0);
        assertTrue(desktop.binding.desktopApplicationList.getAdapter() instanceof DesktopAppAdapter);
        assertTrue(desktop(null).binding.desktopApplicationList.getAdapter() instanceof DesktopAppAdapter);
    }

    @Test
    public void tappingOpensCurrentAppsAndOffersNewerReleases() throws Exception {
        ApplicationListActivity desktop = signIn("operator");
        ServerSettings settings = get(ServerSettings.class);
        // Theme 2 is stored before the tap and must reach the launched app as the THEME extra; the
        // SESSION extra must contain the current session token.
        settings.putLong(ServerConfigPresenter.THEME_KEY, 2L);
        tap(desktop, "Picking");
        // The launch does not happen at once, so the test polls until an activity start has been
        // recorded.
        waitFor(() -> shadowOf(desktop).peekNextStartedActivity() != null);
        Intent started = shadowOf(desktop).getNextStartedActivity();
        assertEquals("evmevo.wms.tortara.picking", started.getComponent().getPackageName());
        assertEquals(2L, started.getLongExtra("THEME", 0));
        assertTrue(started.getStringExtra("SESSION").contains(sessions().getSession().getToken()));
        // Receiving is listed but was never installed, so tapping it gives a toast instead of a
        // launch.
        tap(desktop, "Receiving");
        waitFor(() -> "This application is not installed on this device".equals(ShadowToast.getTextOfLatestToast()));
        // Inventory is installed at 2.1.0 while the server offers 2.2.0, so tapping it asks for an
        // update. Accepting returns to LoginActivity with the release in EXTRA_DOWNLOADS, served
        // from the local server, and that screen opens on the download step.
        tap(desktop, "Inventory");
        waitFor(() -> dialogShows("Update required") && dialogShows("Inventory"));
        press(DialogAction.POSITIVE);
        Intent step = shadowOf(desktop).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), step.getComponent().getClassName());
        ApplicationInfoModel download = step.<ApplicationInfoModel>getParcelableArrayListExtra(ApplicationListActivity.EXTRA_DOWNLOADS).get(0);
        assertEquals("inventory-release-2.2.0.apk", download.getFullName());
        assertTrue(download.getUri().toString().startsWith("http://127.0.0.1:" + server.getPort() + "/"));
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, step).setup();
        assertTrue(login.get().getCurrentStep() instanceof DownloadStepFragment);
        login.pause().stop().destroy();
    }

    @Test
    public void backStaysAndSignOutEndsTheSessionAndReturnsToLogin() throws Exception {
        // This test is the only one that marks the active network validated and creates
        // androidx.startup's InitializationProvider before signing in. That is the setup under
        // which sign-out is expected to close the session on the server.
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), validated);
        Robolectric.setupContentProvider(InitializationProvider.class);
        ApplicationListActivity desktop = signIn("operator");
        String token = sessions().getSession().getToken();
        // Back on the desktop must neither finish it nor end the session on the server.
        desktop.onBackPressed();
        assertFalse(desktop.isFinishing());
        assertTrue(sessionOpen(token));
        desktop.binding.toolbar.getMenu().performIdentifierAction(R.id.action_sign_out, 0);
        // The local session is cleared at once, while the server-side session closes later, which
        // is why the last line waits.
        assertNull(sessions().getSession());
        assertEquals("You have signed out", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(desktop).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> !sessionOpen(token));
    }

    @Test
    public void tutorialShowsUntilItIsReadToTheEnd() throws Exception {
        signIn("operator");
        // The tutorial dialog appears after sign-in, and NEGATIVE records it as not read.
        waitFor(() -> dialogShows("Welcome"));
        press(DialogAction.NEGATIVE);
        // NOT_READ (0); the app sends tutorial answers with no session token, so under no login.
        waitFor(() -> Integer.valueOf(0).equals(server.tutorialAnswer("", "evmevo.wms.tortara.launcher", "2.02.010")));
        // A new desktop must offer the unread tutorial again. Two POSITIVE presses reach the All
        // set page, and a third finishes it.
        desktop(null);
        waitFor(() -> dialogShows("Welcome"));
        press(DialogAction.POSITIVE);
        press(DialogAction.POSITIVE);
        assertTrue(dialogShows("All set"));
        press(DialogAction.POSITIVE);
        // Finishing the last page must make the server's version information report showTutorial
        // as false. blockingGet makes the call on the test thread.
        waitFor(() -> !api().getVersionInformation("evmevo.wms.tortara.launcher", "2.02.010").blockingGet().body().getShowTutorial());
        // Counts the dialogs shown so far, builds another desktop, gives background work half a
        // second and drains the main looper. An unchanged count means the tutorial did not show
        // again.
        int shown = ShadowDialog.getShownDialogs().size();
        desktop(null);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
