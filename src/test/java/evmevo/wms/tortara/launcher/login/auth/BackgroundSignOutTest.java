/*
 * Starts the androidx startup provider so WorkManager is set up, then a StandInServer that
 * host.Device.useServer points the app at. The first test signs in through the form, takes the
 * service intent that sign-in started, runs DesassociateService with it and calls onTaskRemoved,
 * then checks the session is gone locally and, by polling sessionOpen, on the server. The second
 * test signs in through LoginRepository and feeds SupposedApplicationKilledReceiver intents with
 * and without the token, counting SignoutWorker entries queued by tag.
 */
package evmevo.wms.tortara.launcher.login.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static host.Device.sessionOpen;
import static host.Device.useServer;
import static host.Device.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config.ServerSettings;
import app.model.Session;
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
        useServer(server);
    }

    @After
    public void stopServer() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    private static <T> T koin(Class<T> type) {
        return KoinJavaComponent.get(type);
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
        // The next unconsumed service start recorded by Robolectric; the first one is expected to
        // come from the sign-in.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DesassociateService.class.getName(), started.getComponent().getClassName());
        String token = activity.session.getToken();
        assertEquals(token, started.getStringExtra("EXTRA_TOKEN"));
        // The server must still hold the session before removal, so the later check shows the
        // removal closed it.
        assertTrue(sessionOpen(token));

        // startCommand(0, 1) hands the service the captured intent with flags 0 and start id 1, so
        // it has the token before the task is removed.
        Robolectric.buildService(DesassociateService.class, started).create().startCommand(0, 1).get().onTaskRemoved(null);
        // The local session is cleared at once, while the server side is only awaited by polling.
        assertNull(koin(SessionManager.class).getSession());
        waitFor(() -> !sessionOpen(token));
    }

    private List<WorkInfo> signOuts() throws Exception {
        // Work is found by the worker's class name as tag, and get blocks until WorkManager
        // answers.
        return WorkManager.getInstance(app).getWorkInfosByTag(SignoutWorker.class.getName()).get();
    }

    @Test
    public void killedBroadcastQueuesTheSignOutOnlyWithAllThreeExtras() throws Exception {
        // blockingGet waits for the sign-in answer, giving real session values for the three
        // extras.
        Session session = koin(LoginRepository.class).login(new LoginCredentials("operator", "Secret123", "COLETOR-01", "")).blockingGet();
        Intent killed = new Intent().putExtra("EXTRA_SESSION_ID", session.getId())
                .putExtra("EXTRA_SERVER_URL", new ServerSettings(app).getBaseUrl()).putExtra("EXTRA_TOKEN", session.getToken());
        // Copies the intent with its extras, so only the token differs between the two intents.
        Intent noToken = new Intent(killed);
        noToken.removeExtra("EXTRA_TOKEN");

        // Checked against the count before, so the assertions hold whatever was queued earlier.
        int queued = signOuts().size();
        new SupposedApplicationKilledReceiver().onReceive(app, noToken);
        assertEquals(queued, signOuts().size());
        new SupposedApplicationKilledReceiver().onReceive(app, killed);
        assertEquals(queued + 1, signOuts().size());
    }
}
