package evmevo.wms.tortara.launcher.login.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.ServerSettings;
import app.model.Protocol;
import app.model2.ConfigurationModel;
import app.model2.KeyboardMode;
import app.ui.SessionManager;
import server.StandInServer;

/** Sign-in with an access token and e-mail against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TokenLoginActivityTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0, "stubs/server/data.json");
        new ServerSettings(RuntimeEnvironment.getApplication()).saveConfiguration(new ConfigurationModel(
                "127.0.0.1", "", String.valueOf(server.getPort()), Protocol.HTTP, KeyboardMode.NORMAL));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tokenAndEmailSignInKeepsTheSessionAndCloses() throws Exception {
        TokenLoginActivity activity = Robolectric.buildActivity(TokenLoginActivity.class).setup().get();
        activity.binding.tokenInput.setText("operator-access-token");
        assertFalse(activity.binding.loginButton.isEnabled());
        activity.binding.emailInput.setText("operator@example.com");
        activity.binding.loginButton.performClick();
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        SessionManager sessions = GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SessionManager.class), null, null);
        assertEquals("operator", sessions.getSession().getUser().getLogin());
    }
}
