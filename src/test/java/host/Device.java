package host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.koin.java.KoinJavaComponent;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.config.ServerSettings;
import app.model.Protocol;
import app.model2.ConfigurationModel;
import app.model2.KeyboardMode;
import evmevo.wms.tortara.launcher.repository.LoginApi;
import server.StandInServer;

/**
 * What the tests do as the device and its user: point the server configuration at the stand-in
 * server, wait while the main looper and the network work, read what the screen and its dialog show.
 */
public final class Device {
    private Device() {
    }

    /** The server configuration as a user enters it for the stand-in server on 127.0.0.1. */
    public static void useServer(StandInServer server) {
        // Writes the same saved configuration the app reads for its requests.
        new ServerSettings(RuntimeEnvironment.getApplication()).saveConfiguration(new ConfigurationModel(
                "127.0.0.1", "", String.valueOf(server.getPort()), Protocol.HTTP, KeyboardMode.NORMAL));
    }

    /** Runs the main looper until the condition holds (about five seconds at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds; idle runs before each sleep, so a
        // condition already met costs no wait.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition never held in time.
        assertTrue(condition.getAsBoolean());
    }

    /** The texts a view shows, a line each. */
    public static String texts(View view) {
        // A TextView ends the walk; EditText and Button are TextViews too.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        // A view that is neither a TextView nor a group adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    /** Whether the latest dialog shows and holds the text. */
    public static boolean dialogShows(String text) {
        // False when no dialog was shown yet or the latest one is closed.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
    }

    /** Whether the server still has the token's session open (it answers the user's abilities). */
    public static boolean sessionOpen(String token) {
        try {
            // Any failure, a refusal or a network error alike, reads as a closed session.
            KoinJavaComponent.<LoginApi>get(LoginApi.class).getAbilities(token, "100").blockingGet();
            return true;
        } catch (RuntimeException refused) {
            return false;
        }
    }
}
