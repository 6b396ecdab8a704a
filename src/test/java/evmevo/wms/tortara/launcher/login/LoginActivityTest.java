package evmevo.wms.tortara.launcher.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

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
import server.StandInServer;
import serverconfig.ServerConfigFragment;
import ssologin.SsoWebViewClient;

/**
 * The launcher's start: LoginActivity as the app starts it, signing in against the stand-in
 * server on 127.0.0.1 that the server configuration points at.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StandInServer server;
    private ActivityController<LoginActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0, "stubs/server/data.json");
        configure("");
    }

    @After
    public void stop() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    private void configure(String secondServer) {
        new ServerSettings(RuntimeEnvironment.getApplication()).saveConfiguration(new ConfigurationModel(
                "127.0.0.1", secondServer, String.valueOf(server.getPort()), Protocol.HTTP, KeyboardMode.NORMAL));
    }

    private AuthStepBinding start() {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        return ((AuthStepFragment) controller.get().getCurrentStep()).binding;
    }

    private static SessionManager sessions() {
        return GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SessionManager.class), null, null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void fill(AuthStepBinding form, String user, String password, String equipment) {
        form.etAuthStepUser.setText(user);
        form.etAuthStepPassword.setText(password);
        form.etAuthStepEquipment.setText(equipment);
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void signInKeepsTheSessionAndGoesOn() throws Exception {
        AuthStepBinding form = start();
        fill(form, "operator", "Secret123", "COLETOR-01");
        form.btAuthStepSignIn.performClick();
        waitFor(() -> controller.get().session != null);
        assertEquals("Warehouse Operator", sessions().getSession().getUser().getName());
        assertTrue(controller.get().getCurrentStep() instanceof DownloadStepFragment);
    }

    @Test
    public void wrongPasswordShowsTheErrorAndRetrySignsIn() throws Exception {
        AuthStepBinding form = start();
        fill(form, "operator", "wrong", "COLETOR-01");
        form.btAuthStepSignIn.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Invalid user or password"));
        assertNull(sessions().getSession());
        ShadowDialog.getLatestDialog().dismiss();
        form.etAuthStepPassword.setText("Secret123");
        form.btAuthStepSignIn.performClick();
        waitFor(() -> controller.get().session != null);
    }

    @Test
    public void emptyFieldsKeepSignInDisabled() {
        AuthStepBinding form = start();
        fill(form, "operator", "", "COLETOR-01");
        assertFalse(form.btAuthStepSignIn.isEnabled());
        form.etAuthStepPassword.setText("Secret123");
        assertTrue(form.btAuthStepSignIn.isEnabled());
    }

    @Test
    public void keptSessionAsksToSignInToContinue() {
        sessions().setSession(new Gson().fromJson("{\"token\":\"kept\"}", Session.class));
        AuthStepBinding form = start();
        assertEquals("Sign in to continue", form.btAuthStepSignIn.getText().toString());
        assertEquals(View.GONE, form.rlChangePasswordStepPassword.getVisibility());
        assertTrue(form.btAuthStepSignIn.isEnabled());
    }

    @Test
    public void serverSpinnerListsTheConfiguredServers() {
        configure("127.0.0.2");
        AuthStepBinding form = start();
        assertEquals(View.VISIBLE, form.spChangeServer.getVisibility());
        assertEquals(2, form.spChangeServer.getAdapter().getCount());
        assertEquals("127.0.0.2", form.spChangeServer.getAdapter().getItem(1));
    }

    @Test
    public void configurationOpensTheServerDialog() {
        AuthStepBinding form = start();
        form.tvAuthStepConfiguration.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ServerConfigFragment).findFirst().orElse(null));
    }

    /** Starts against a server whose data file offers SSO, and waits for the SSO step's page. */
    private SsoStepFragment startSso() throws Exception {
        server.stop();
        Path data = Files.createTempFile("sso", ".json");
        Files.writeString(data, Files.readString(Paths.get("stubs/server/data.json")).replaceFirst("\\{", "{\"sso\": true,"));
        server = StandInServer.start(0, data.toString());
        configure("");
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> controller.get().getCurrentStep() instanceof SsoStepFragment && page() != null);
        return (SsoStepFragment) controller.get().getCurrentStep();
    }

    private String page() {
        return shadowOf(((SsoStepFragment) controller.get().getCurrentStep()).binding.webView).getLastLoadedUrl();
    }

    private static SsoWebViewClient client(SsoStepFragment step) {
        return (SsoWebViewClient) shadowOf(step.binding.webView).getWebViewClient();
    }

    private static boolean dialogShows(String text) {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
    }

    @Test
    public void ssoServerHasTheSsoStepLoadItsPage() throws Exception {
        startSso();
        assertEquals("http://127.0.0.1:" + server.getPort() + "/sso", page());
    }

    @Test
    public void ssoRedirectWithACodeSignsInAndGoesOn() throws Exception {
        SsoStepFragment step = startSso();
        HttpURLConnection form = (HttpURLConnection) new URL(page()).openConnection();
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        form.getOutputStream().write("username=operator&password=Secret123".getBytes());
        assertEquals(302, form.getResponseCode());
        assertTrue(client(step).shouldOverrideUrlLoading(step.binding.webView, form.getHeaderField("Location")));
        waitFor(() -> controller.get().session != null);
        assertEquals("Warehouse Operator", sessions().getSession().getUser().getName());
        assertTrue(controller.get().getCurrentStep() instanceof DownloadStepFragment);
    }

    @Test
    public void unknownSsoCodeShowsTheError() throws Exception {
        SsoStepFragment step = startSso();
        client(step).shouldOverrideUrlLoading(step.binding.webView, page() + "/callback?code=unknown");
        waitFor(() -> dialogShows("Unknown or already used sign-in code"));
        assertNull(sessions().getSession());
    }

    @Test
    public void ssoPageThatFailsOffersTryAgain() throws Exception {
        SsoStepFragment step = startSso();
        client(step).onReceivedError(step.binding.webView, -6, "Connection refused", page());
        assertTrue(dialogShows("The SSO sign-in page could not be loaded."));
        assertTrue(step.loadFailed);
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(DialogAction.POSITIVE).performClick();
        waitFor(() -> !step.loadFailed);
    }
}
