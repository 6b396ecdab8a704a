/*
 * Runs the PushNotification service as the application list starts it after a real sign-in, then
 * has the StandInServer push messages to the user operator. It checks the effects: notifications
 * shown, broadcasts to other packages, sign-out, and the service being stopped. Setup signs in
 * through the Koin LoginRepository, opens ApplicationListActivity, picks the PushNotification
 * intent from the services it started, and runs that service under Robolectric. Robolectric only
 * records started services, so the test creates the service itself from the captured intent.
 */
package evmevo.wms.tortara.launcher.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static host.Device.useServer;
import static host.Device.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import app.model2.LoginCredentials;
import app.push.SessionSettings;
import app.ui.SessionManager;
import evmevo.wms.tortara.launcher.R;
import evmevo.wms.tortara.launcher.applicationlist.ApplicationListActivity;
import evmevo.wms.tortara.launcher.repository.LoginRepository;
import server.StandInServer;

/**
 * The push service as the signed-in application list starts it (registerPush: Companion.start with
 * a logout listener that stops it and signs out), connected to the stand-in server's hub.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private ApplicationListActivity desktop;
    private ServiceController<PushNotification> service;

    private static <T> T koin(Class<T> type) {
        return KoinJavaComponent.get(type);
    }

    @Before
    public void signInAndStartPush() throws Exception {
        // The device creates the app's providers at start (WorkManager's initializer among them);
        // Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider.class, "evmevo.wms.tortara.launcher.androidx-startup");
        server = StandInServer.start(0, "stubs/server/data.json");
        useServer(server);
        // A blocking sign-in, so the session exists before the application list is built.
        koin(LoginRepository.class).login(new LoginCredentials("operator", "Secret123", "COLETOR-01", "")).blockingGet();
        desktop = Robolectric.buildActivity(ApplicationListActivity.class).setup().get();
        Intent push = shadowOf(app).getNextStartedService();
        while (!push.getComponent().getClassName().equals(PushNotification.class.getName())) push = shadowOf(app).getNextStartedService();
        // Creating and starting it with the captured intent runs onCreate and then onStartCommand
        // with start id 1, as the system would.
        service = Robolectric.buildService(PushNotification.class, push).create().startCommand(0, 1);
        // Polls until send for operator reports 1, the value the tests take as the service being
        // connected, so each test begins connected.
        waitFor(() -> server.send("operator", "{\"header\":{\"type\":\"HELLO\"}}") == 1);
    }

    @After
    public void stopServer() {
        // In lostConnectionShowsTheErrorNotification the test has already stopped the server when
        // this runs.
        service.destroy();
        server.stop();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void connectsToThePushServerOfTheSession() {
        // The hub URL follows the saved server settings: the same host and the StandInServer's
        // port, with the hub path appended.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/hub/mobile", SessionSettings.INSTANCE.getUrl());
    }

    @Test
    public void notificationMessageIsShown() throws Exception {
        // A NOTICE with messageKind 1 becomes a notification whose text is the payload.
        server.send("operator", "{\"header\":{\"type\":\"NOTICE\"},\"payload\":\"Go to dock 3\",\"messageKind\":1}");
        waitFor(() -> notifications().size() == 1);
        assertEquals("Go to dock 3", shadowOf(notifications().get(0)).getContentText());
    }

    @Test
    public void moduleMessageIsBroadcastToTheModule() throws Exception {
        // An unrelated app whose name only contains the module's gets nothing.
        for (String name : new String[]{"com.other.pickingtool", "evmevo.wms.picking"}) {
            PackageInfo picking = new PackageInfo();
            picking.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(picking);
            ResolveInfo receiver = new ResolveInfo();
            receiver.activityInfo = new ActivityInfo();
            receiver.activityInfo.packageName = name;
            // Both packages get a receiver, so the choice of evmevo.wms.picking over
            // com.other.pickingtool comes from how the service matches the module name, not from
            // which packages can receive.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent().setPackage(name), receiver);
        }
        server.send("operator", "{\"header\":{\"type\":\"TASK\"},\"payload\":\"order 7\",\"targetModule\":\"picking\"}");
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "evmevo.wms.tortara.PUSH_RECEIVED".equals(i.getAction())));
        // The latest broadcast is taken as the module one; earlier broadcasts may exist.
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("evmevo.wms.picking", sent.getPackage());
        // The extra holds the header's type and the payload flattened into one object;
        // targetModule is left out.
        assertEquals("{\"type\":\"TASK\",\"payload\":\"order 7\"}", sent.getStringExtra("BUNDLE_PUSH"));
        // A module message goes out only as a broadcast, with no notification.
        assertTrue(notifications().isEmpty());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().noneMatch(i -> "com.other.pickingtool".equals(i.getPackage())));
    }

    @Test
    public void shutdownSessionSignsOut() throws Exception {
        server.send("operator", "{\"header\":{\"type\":\"SHUTDOWN_SESSION\"},\"payload\":\"Signed in on another device\"}");
        // SHUTDOWN_SESSION clears the session, and the checks below show that the logout listener
        // registered at start ran: the service stopped and dropped its listener, the payload was
        // toasted and the application list finished.
        waitFor(() -> koin(SessionManager.class).getSession() == null);
        assertEquals(PushNotification.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(PushNotification.getLogoutListener());
        assertEquals("Signed in on another device", ShadowToast.getTextOfLatestToast());
        assertTrue(desktop.isFinishing());
    }

    @Test
    public void changeServerStopsThePushService() {
        // Choosing change server from the toolbar menu stops the service the same way, without any
        // push message.
        desktop.binding.toolbar.getMenu().performIdentifierAction(R.id.action_change_server, 0);
        assertEquals(PushNotification.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(PushNotification.getLogoutListener());
    }

    @Test
    public void lostConnectionShowsTheErrorNotification() throws Exception {
        // Stopping the server under the connected service makes it post the lost-connection
        // notification.
        server.stop();
        waitFor(() -> notifications().size() == 1);
        assertEquals("The connection to the notification server was lost", shadowOf(notifications().get(0)).getContentText());
    }
}
