package evmevo.wms.tortara.launcher.login.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config.ServerSettings;
import app.model.Protocol;
import app.model.Session;
import app.model2.ConfigurationModel;
import app.model2.KeyboardMode;
import app.model2.LoginCredentials;
import app.ui.SessionManager;
import app.viewbinding.AuthStepBinding;
import evmevo.wms.tortara.launcher.login.LoginActivity;
import evmevo.wms.tortara.launcher.repository.LoginRepository;
import evmevo.wms.tortara.launcher.signout.SignoutWorker;
import server.StandInServer;

/**
 * Sign-out when the app is gone: DesassociateService, started by the sign-in, signs the session out
 * when the task is removed; SupposedApplicationKilledReceiver queues SignoutWorker.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSignOutTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private ActivityController<LoginActivity> controller;

    @Before
    public void startServer() throws Exception {
        // The device creates the app's providers at start (WorkManager's initializer among them).
        Robolectric.setupContentProvider(InitializationProvider.class, "evmevo.wms.tortara.launcher.androidx-startup");
        server = StandInServer.start(0, "stubs/server/data.json");
        new ServerSettings(app).saveConfiguration(new ConfigurationModel(
                "127.0.0.1", "", String.valueOf(server.getPort()), Protocol.HTTP, KeyboardMode.NORMAL));
    }

    @After
    public void stopServer() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    private static <T> T koin(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Whether the server still has the token's session open (it answers the user's abilities). */
    private boolean open(String token) {
        try {
            HttpURLConnection get = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort()
                    + "/api/task-interleaving/users/100/task-execution-configuration").openConnection();
            get.setRequestProperty("Authorization", token);
            return get.getResponseCode() == 200;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void removingTheTaskSignsTheSessionOut() throws Exception {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        AuthStepBinding form = ((AuthStepFragment) activity.getCurrentStep()).binding;
        form.etAuthStepUser.setText("operator");
        form.etAuthStepPassword.setText("Secret123");
        form.etAuthStepEquipment.setText("COLETOR-01");
        form.btAuthStepSignIn.performClick();
        waitFor(() -> activity.session != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DesassociateService.class.getName(), started.getComponent().getClassName());
        String token = activity.session.getToken();
        assertEquals(token, started.getStringExtra("EXTRA_TOKEN"));
        assertTrue(open(token));

        Robolectric.buildService(DesassociateService.class, started).create().startCommand(0, 1).get().onTaskRemoved(null);
        assertNull(koin(SessionManager.class).getSession());
        waitFor(() -> !open(token));
    }

    private List<WorkInfo> signOuts() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(SignoutWorker.class.getName()).get();
    }

    @Test
    public void killedBroadcastQueuesTheSignOutOnlyWithAllThreeExtras() throws Exception {
        Session session = koin(LoginRepository.class).login(new LoginCredentials("operator", "Secret123", "COLETOR-01", "")).blockingGet();
        Intent killed = new Intent().putExtra("EXTRA_SESSION_ID", session.getId())
                .putExtra("EXTRA_SERVER_URL", new ServerSettings(app).getBaseUrl()).putExtra("EXTRA_TOKEN", session.getToken());
        Intent noToken = new Intent(killed);
        noToken.removeExtra("EXTRA_TOKEN");

        int queued = signOuts().size();
        new SupposedApplicationKilledReceiver().onReceive(app, noToken);
        assertEquals(queued, signOuts().size());
        new SupposedApplicationKilledReceiver().onReceive(app, killed);
        assertEquals(queued + 1, signOuts().size());
    }
}
