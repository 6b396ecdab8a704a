/*
 * Drives LoginActivity under Robolectric against a StandInServer bound to a free port, with
 * ServerSettings pointing at it before each activity starts. Helpers fill the sign-in form,
 * restart the server on edited copies of its data file (one offering SSO, one with extra apps) and
 * play the download service and installer. Work that waits on the server goes through waitFor,
 * because answers arrive off the main thread. Each server restart changes the port, so configure
 * must run again afterwards, and stop tears down the activity and server after every test.
 */
package evmevo.wms.tortara.launcher.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static host.Device.dialogShows;
import static host.Device.texts;
import static host.Device.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.afollestad.materialdialogs.DialogAction;

import com.google.gson.Gson;

import app.config.ServerSettings;
import app.model.Session;
import app.model.Protocol;
import app.model2.ConfigurationModel;
import app.model2.KeyboardMode;
import app.ui.SessionManager;
import app.viewbinding.AuthStepBinding;
import evmevo.wms.tortara.launcher.login.auth.AuthStepFragment;
import evmevo.wms.tortara.launcher.login.download.DownloadStepFragment;
import evmevo.wms.tortara.launcher.login.sso.SsoStepFragment;
import evmevo.wms.tortara.launcher.login.token.TokenLoginActivity;
import server.StandInServer;
import serverconfig.ServerConfigFragment;
import ssologin.SsoWebViewClient;

/**
 * The launcher's start: LoginActivity as the app starts it, signing in against the stand-in
 * server on 127.0.0.1 that the server configuration points at.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Replaced by ssoServer and offerApps, so its port can change within a test.
     */
    private StandInServer server;
    /**
     * Stays null when a test builds no activity through it, and stop checks for that.
     */
    private ActivityController<LoginActivity> controller;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take a free port; the tests read it back with getPort.
        server = StandInServer.start(0, "stubs/server/data.json");
        // An empty second server leaves a single configured server;
        // serverSpinnerListsTheConfiguredServers passes one to get two.
        configure("");
    }

    @After
    public void stop() {
        // Moves the activity through pause, stop and destroy in lifecycle order before the server
        // goes away.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    private void configure(String secondServer) {
        // Saved before the activity is built, so the activity starts with this configuration.
        new ServerSettings(RuntimeEnvironment.getApplication()).saveConfiguration(new ConfigurationModel(
                "127.0.0.1", secondServer, String.valueOf(server.getPort()), Protocol.HTTP, KeyboardMode.NORMAL));
    }

    private AuthStepBinding start() {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // setup takes the activity through create, start and resume, and the current step is
        // expected to be the sign-in form here; a different step makes this cast throw.
        return ((AuthStepFragment) controller.get().getCurrentStep()).binding;
    }

    private static SessionManager sessions() {
        return KoinJavaComponent.get(SessionManager.class);
    }

    private static void fill(AuthStepBinding form, String user, String password, String equipment) {
        form.etAuthStepUser.setText(user);
        form.etAuthStepPassword.setText(password);
        form.etAuthStepEquipment.setText(equipment);
    }

    @Test
    public void signInKeepsTheSessionAndGoesOn() throws Exception {
        AuthStepBinding form = start();
        fill(form, "operator", "Secret123", "COLETOR-01");
        form.btAuthStepSignIn.performClick();
        // The sign-in answer comes back asynchronously, so the test polls until the activity holds
        // a session.
        waitFor(() -> controller.get().session != null);
        assertEquals("Warehouse Operator", sessions().getSession().getUser().getName());
        assertTrue(controller.get().getCurrentStep() instanceof DownloadStepFragment);
    }

    @Test
    public void wrongPasswordShowsTheErrorAndRetrySignsIn() throws Exception {
        AuthStepBinding form = start();
        fill(form, "operator", "wrong", "COLETOR-01");
        form.btAuthStepSignIn.performClick();
        // Checks that the newest dialog is showing and that its view tree contains the server's
        // message, since it appears only after the answer arrives.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Invalid user or password"));
        assertNull(sessions().getSession());
        // The dismissed dialog no longer covers the form, and the retry reuses the user and
        // equipment still filled in.
        ShadowDialog.getLatestDialog().dismiss();
        form.etAuthStepPassword.setText("Secret123");
        form.btAuthStepSignIn.performClick();
        waitFor(() -> controller.get().session != null);
    }

    @Test
    public void emptyFieldsKeepSignInDisabled() {
        AuthStepBinding form = start();
        fill(form, "operator", "", "COLETOR-01");
        // The button follows text changes directly, so no click or idle is needed between filling
        // and checking.
        assertFalse(form.btAuthStepSignIn.isEnabled());
        form.etAuthStepPassword.setText("Secret123");
        assertTrue(form.btAuthStepSignIn.isEnabled());
    }

    @Test
    public void keptSessionAsksToSignInToContinue() {
        // A session holding only a token is saved before the activity starts.
        sessions().setSession(new Gson().fromJson("{\"token\":\"kept\"}", Session.class));
        AuthStepBinding form = start();
        assertEquals("Sign in to continue", form.btAuthStepSignIn.getText().toString());
        assertEquals(View.GONE, form.rlChangePasswordStepPassword.getVisibility());
        // With that session the button is enabled even though the password field is empty and
        // hidden.
        assertTrue(form.btAuthStepSignIn.isEnabled());
    }

    @Test
    public void serverSpinnerListsTheConfiguredServers() {
        // Adds a second server, which should make the spinner visible with two entries, the added
        // one at index 1.
        configure("127.0.0.2");
        AuthStepBinding form = start();
        assertEquals(View.VISIBLE, form.spChangeServer.getVisibility());
        assertEquals(2, form.spChangeServer.getAdapter().getCount());
        assertEquals("127.0.0.2", form.spChangeServer.getAdapter().getItem(1));
    }

    /** Puts a server whose data file offers SSO in the stand-in server's place, on a new port. */
    private void ssoServer() throws Exception {
        server.stop();
        Path data = Files.createTempFile("sso", ".json");
        // replaceFirst acts on the first brace in the file, putting "sso": true as the first key
        // of the top-level JSON object.
        Files.writeString(data, Files.readString(Paths.get("stubs/server/data.json")).replaceFirst("\\{", "{\"sso\": true,"));
        // The new server has a new port; startSso saves it with configure, while the dialog test
        // types it in.
        server = StandInServer.start(0, data.toString());
    }

    /** Starts against a server whose data file offers SSO, and waits for the SSO step's page. */
    private SsoStepFragment startSso() throws Exception {
        ssoServer();
        configure("");
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // Both parts are needed: the step appears first, and its page load follows later.
        waitFor(() -> controller.get().getCurrentStep() instanceof SsoStepFragment && page() != null);
        return (SsoStepFragment) controller.get().getCurrentStep();
    }

    private String page() {
        // Only valid while the current step is the SSO step, otherwise the cast fails;
        // getLastLoadedUrl is null until a page is loaded.
        return shadowOf(((SsoStepFragment) controller.get().getCurrentStep()).binding.webView).getLastLoadedUrl();
    }

    private static SsoWebViewClient client(SsoStepFragment step) {
        return (SsoWebViewClient) shadowOf(step.binding.webView).getWebViewClient();
    }

    @Test
    public void ssoServerHasTheSsoStepLoadItsPage() throws Exception {
        startSso();
        // The SSO page is the configured address and port plus /sso.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/sso", page());
    }

    @Test
    public void ssoServerSavedInTheConfigurationDialogBringsTheSsoStep() throws Exception {
        // Started against the original server, so the sign-in form shows; the swap afterwards is
        // only picked up once the dialog saves the new port.
        AuthStepBinding form = start();
        ssoServer();
        form.tvAuthStepConfiguration.performClick();
        // Runs the pending fragment transaction so the configuration dialog is in the fragment
        // manager before the search.
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws if no ServerConfigFragment was shown, failing the test at this point.
        ServerConfigFragment dialog = (ServerConfigFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ServerConfigFragment).findFirst().get();
        dialog.getBinding().etConfigurationPort.setText(String.valueOf(server.getPort()));
        dialog.getBinding().btConfigurationDialogSave.performClick();
        waitFor(() -> controller.get().getCurrentStep() instanceof SsoStepFragment);
    }

    @Test
    public void ssoRedirectWithACodeSignsInAndGoesOn() throws Exception {
        SsoStepFragment step = startSso();
        // Posts the credentials straight to the SSO page outside the WebView, with redirects off
        // so the 302 and its Location header can be read.
        HttpURLConnection form = (HttpURLConnection) new URL(page()).openConnection();
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        form.getOutputStream().write("username=operator&password=Secret123".getBytes());
        assertEquals(302, form.getResponseCode());
        // Handing the redirect target to the WebView's client does what the WebView would do on
        // navigation; true means the client took the URL over.
        assertTrue(client(step).shouldOverrideUrlLoading(step.binding.webView, form.getHeaderField("Location")));
        waitFor(() -> controller.get().session != null);
        assertEquals("Warehouse Operator", sessions().getSession().getUser().getName());
        assertTrue(controller.get().getCurrentStep() instanceof DownloadStepFragment);
    }

    @Test
    public void unknownSsoCodeShowsTheError() throws Exception {
        SsoStepFragment step = startSso();
        // A callback address with a code the server does not know, expected to end in an error
        // dialog and no session.
        client(step).shouldOverrideUrlLoading(step.binding.webView, page() + "/callback?code=unknown");
        waitFor(() -> dialogShows("Unknown or already used sign-in code"));
        assertNull(sessions().getSession());
    }

    @Test
    public void ssoPageThatFailsOffersTryAgain() throws Exception {
        SsoStepFragment step = startSso();
        // Reports a load error for the SSO page; the dialog and loadFailed are checked right
        // after, with no waiting.
        client(step).onReceivedError(step.binding.webView, -6, "Connection refused", page());
        assertTrue(dialogShows("The SSO sign-in page could not be loaded."));
        assertTrue(step.loadFailed);
        // The dialog's positive button is found by its DialogAction tag, and clicking it should
        // reload the page and clear loadFailed.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(DialogAction.POSITIVE).performClick();
        waitFor(() -> !step.loadFailed);
    }

    /** Restarts the stand-in server on a copy of its data file with the text after "apps": [ added. */
    private void offerApps(String apps) throws Exception {
        server.stop();
        Path data = Files.createTempFile("apps", ".json");
        // replace changes every occurrence, so each apps array in the file gets the given entries
        // first; the caller supplies the trailing comma.
        Files.writeString(data, Files.readString(Paths.get("stubs/server/data.json")).replace("\"apps\": [", "\"apps\": [" + apps));
        server = StandInServer.start(0, data.toString());
        configure("");
    }

    private void signIn() throws Exception {
        AuthStepBinding form = start();
        fill(form, "operator", "Secret123", "COLETOR-01");
        form.btAuthStepSignIn.performClick();
        // Unlike start, this also waits until sign-in has moved on to the download step.
        waitFor(() -> controller.get().getCurrentStep() instanceof DownloadStepFragment);
    }

    /**
     * Plays the device's download service and package installer: each download the step asks for
     * is fetched from its address into its destination, until the step asks to install; returns
     * the install request and the addresses downloaded.
     */
    private Intent downloadAll(StringBuilder downloaded) throws Exception {
        // One shared storage, as on a device (Robolectric keeps public folders apart from it).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // FileProvider holds its path roots in a static cache that outlives one test; clearing it
        // makes the roots come from the storage folder set just above.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear(); // FileProvider keeps an earlier test's storage folder
        // Registers an activity that takes ACTION_INSTALL_PACKAGE for content URIs, so the install
        // intent resolves and is recorded as started.
        IntentFilter installer = new IntentFilter(Intent.ACTION_INSTALL_PACKAGE);
        installer.addCategory(Intent.CATEGORY_DEFAULT);
        installer.addDataScheme("content");
        ComponentName installerActivity = new ComponentName("android.installer", "android.installer.Install");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installerActivity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installerActivity, installer);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        // Up to 40 rounds of 1.5 s of looper time, 60 s in all, before giving up and returning
        // null.
        for (int i = 0; i < 40; i++) {
            // Ids from 0 up to the request count are tried, and ids without a request give null
            // and are skipped.
            for (long id = 0; id <= downloads.getRequestCount(); id++) {
                DownloadManager.Request request = downloads.getRequest(id);
                // Requests already marked successful are passed over, so each address is fetched
                // and listed once across rounds.
                if (request != null && shadowOf(request).getStatus() != DownloadManager.STATUS_SUCCESSFUL) {
                    Path apk = Paths.get(shadowOf(request).getDestination().getPath());
                    Files.createDirectories(apk.getParent());
                    // Fetches the file over HTTP from the request's address into its destination,
                    // replacing any file left from an earlier round.
                    try (java.io.InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
                        Files.copy(in, apk, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    }
                    downloaded.append(shadowOf(request).getUri()).append('\n');
                    // Marking it successful is what stops later rounds from fetching it again.
                    shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
                }
            }
            // Moves the main looper's clock on 1.5 s so delayed main-thread work runs between
            // rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            // The first activity the login screen starts ends the loop, and that intent is
            // returned.
            Intent started = shadowOf(controller.get()).getNextStartedActivity();
            if (started != null) return started;
        }
        return null;
    }

    @Test
    public void signInGoesToThePickedSecondServer() throws Exception {
        new ServerSettings(RuntimeEnvironment.getApplication()).saveConfiguration(new ConfigurationModel(
                "127.0.0.2", "127.0.0.1", String.valueOf(server.getPort()), Protocol.HTTP, KeyboardMode.NORMAL));
        AuthStepBinding form = start();
        form.spChangeServer.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        fill(form, "operator", "Secret123", "COLETOR-01");
        form.btAuthStepSignIn.performClick();
        waitFor(() -> controller.get().session != null);
        // After sign-in the saved base URL is the picked server with the port, ending in a slash.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/", new ServerSettings(RuntimeEnvironment.getApplication()).getBaseUrl());
    }

    @Test
    public void tokenSignInGoesOnWithNoSecondTap() throws Exception {
        start();
        // Pauses and stops the login screen as if the token screen covered it.
        controller.pause().stop();
        TokenLoginActivity token = Robolectric.buildActivity(TokenLoginActivity.class).setup().get();
        token.binding.tokenInput.setText("operator-access-token");
        token.binding.emailInput.setText("operator@example.com");
        token.binding.loginButton.performClick();
        waitFor(token::isFinishing);
        // Coming back to the login screen must move on to the download step by itself, with no
        // second tap.
        controller.restart().resume();
        waitFor(() -> controller.get().getCurrentStep() instanceof DownloadStepFragment);
        assertEquals("operator", controller.get().session.getUser().getLogin());
    }

    @Test
    public void missingAppIsDownloadedFromTheServerAndInstalled() throws Exception {
        signIn();
        StringBuilder downloaded = new StringBuilder();
        Intent install = downloadAll(downloaded);
        assertNotNull(install);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // Both apps from the data file are expected among the addresses fetched before the install
        // request.
        assertTrue(downloaded.toString().contains("/api/app-server/v1/applications/picking/1.0.0"));
        assertTrue(downloaded.toString().contains("/api/app-server/v1/applications/inventory/2.1.0"));
    }

    @Test
    public void newerLauncherIsDownloadedAndInstalledFirst() throws Exception {
        // Adds a launcher entry at the front of the apps list, with this app's package name and a
        // newer version.
        offerApps("{\"appName\": \"launcher\", \"version\": \"2.03.000\", \"packageName\": \"evmevo.wms.tortara.launcher\"}, ");
        signIn();
        StringBuilder downloaded = new StringBuilder();
        Intent install = downloadAll(downloaded);
        assertNotNull(install);
        // The exact text proves only the launcher was fetched, one address and newline, before the
        // install request that points at its apk.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/api/app-server/v1/applications/launcher/2.03.000\n", downloaded.toString());
        assertTrue(install.getData().getPath().endsWith("launcher-release-2.03.000.apk"));
    }
}
