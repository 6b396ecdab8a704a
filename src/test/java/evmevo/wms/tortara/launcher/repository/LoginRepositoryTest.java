/*
 * Exercises LoginRepository, taken from the app's global Koin container, against a StandInServer.
 * A sign-in stores the returned session in the shared SessionManager and exposes the user and
 * abilities, a sign-out ends the session on the server, and a wrong password is refused with 401
 * and stores nothing. setUp points the repository's configuration at the server's free port before
 * each test.
 */
package evmevo.wms.tortara.launcher.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.model.Protocol;
import app.model.Session;
import app.model2.ConfigurationModel;
import app.model2.KeyboardMode;
import app.model2.LoginCredentials;
import app.ui.SessionManager;
import kotlin.jvm.internal.Reflection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;
import server.StandInServer;

/** Sign-in and sign-out of the app's LoginRepository against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginRepositoryTest {
    private StandInServer server;
    private LoginRepository repository;
    private SessionManager sessionManager;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0, "stubs/server/data.json");
        Koin koin = GlobalContext.INSTANCE.get();
        // Koin's Kotlin API takes a KClass, so the Java class is converted; the two nulls mean no
        // qualifier and no parameters, giving the same instances the app uses.
        repository = koin.get(Reflection.getOrCreateKotlinClass(LoginRepository.class), null, null);
        sessionManager = koin.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        repository.saveConfiguration(new ConfigurationModel("127.0.0.1", "", String.valueOf(server.getPort()), Protocol.HTTP, KeyboardMode.NORMAL));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signsInKeepingTheSessionAndSignsOut() {
        Session session = repository.login(new LoginCredentials("operator", "Secret123", "COLETOR-01", "")).blockingGet();

        assertEquals(session, sessionManager.getSession());
        assertEquals("Warehouse Operator", repository.getCurrentUser().getName());
        // The abilities array has at least two entries, and the second is inventory in the
        // server's data file.
        assertEquals("inventory", repository.getAbilities()[1].getProcess());

        repository.logout(session.getToken()).blockingAwait();
        // The server ended the session: a second sign-out of the same token is refused.
        HttpException ended = assertThrows(HttpException.class, () -> repository.logout(session.getToken()).blockingAwait());
        assertEquals(401, ended.code());
    }

    @Test
    public void wrongPasswordIsRefused() {
        HttpException refused = assertThrows(HttpException.class,
                () -> repository.login(new LoginCredentials("operator", "wrong", "COLETOR-01", "")).blockingGet());

        assertEquals(401, refused.code());
        // A refused sign-in leaves no session behind.
        assertNull(sessionManager.getSession());
    }
}
