/*
 * Starts a StandInServer, points the launcher's server settings at it, opens LoginActivity under
 * Robolectric and prints the visible widgets of its window, one per line, so the login screen can
 * be read from a console. main runs the class through JUnitCore, which lets the Robolectric runner
 * set up the Android environment first.
 */
package host;

import static host.Device.useServer;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evmevo.wms.tortara.launcher.login.LoginActivity;
import server.StandInServer;

/**
 * Plays the device's part (Robolectric is the host): starts the stand-in server on 127.0.0.1,
 * enters it in the launcher's server configuration as a user would, starts the launcher Activity
 * as the home screen would and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherHost {
    public static void main(String[] args) {
        JUnitCore.main(LauncherHost.class.getName());
    }

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(0, "stubs/server/data.json");
        useServer(server);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs the work the Activity posted during setup, so the printed texts are the settled
        // ones.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Server: http://127.0.0.1:" + server.getPort() + "/");
        print(activity.getWindow().getDecorView(), "");
        server.stop();
    }

    private static void print(View view, String indent) {
        // An invisible view hides its whole subtree from the printout.
        if (view.getVisibility() != View.VISIBLE) return;
        // Checked before TextView and ViewGroup: it prints the hint and the typed text on one line
        // and stops, so the inner EditText is not printed again.
        if (view instanceof TextInputLayout) {
            System.out.println(indent + "[" + ((TextInputLayout) view).getHint() + "] " + ((TextInputLayout) view).getEditText().getText());
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + "[" + view.getClass().getSimpleName() + (text.isEnabled() ? "" : ", disabled") + "] " + text.getText());
        } else if (view instanceof Spinner) {
            System.out.println(indent + "[Spinner] " + ((Spinner) view).getSelectedItem());
        } else if (view instanceof ViewGroup) {
            // Other containers recurse with the same indent, so the output stays flat.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
