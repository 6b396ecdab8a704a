/*
 * Drives TokenLoginActivity through a token sign-in against a StandInServer on a free port and
 * checks the session left in the Koin SessionManager.
 */
package evmevo.wms.tortara.launcher.login.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static host.Device.useServer;
import static host.Device.waitFor;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.SessionManager;
import server.StandInServer;

/** Sign-in with an access token and e-mail against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TokenLoginActivityTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port; useServer then writes that port into the app's
        // server settings before any Activity reads them.
        server = StandInServer.start(0, "stubs/server/data.json");
        useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tokenAndEmailSignInKeepsTheSessionAndCloses() throws Exception {
        TokenLoginActivity activity = Robolectric.buildActivity(TokenLoginActivity.class).setup().get();
        activity.binding.tokenInput.setText("operator-access-token");
        // With only the token filled in, the button stays off, so both fields are required.
        assertFalse(activity.binding.loginButton.isEnabled());
        activity.binding.emailInput.setText("operator@example.com");
        activity.binding.loginButton.performClick();
        // waitFor idles the main looper until the Activity finishes; by then the session must be
        // stored for the check below.
        waitFor(activity::isFinishing);
        SessionManager sessions = KoinJavaComponent.get(SessionManager.class);
        assertEquals("operator", sessions.getSession().getUser().getLogin());
    }
}
