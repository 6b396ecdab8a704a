/*
 * Drives ServerConfigFragment inside a bare FragmentActivity and checks what it writes to
 * ServerSettings: the base URL, a second server, field validation, theme and keyboard mode, and a
 * password lock on the server fields. open() shows a new dialog each time and counts save
 * callbacks in saves. Tests type and click through the view binding, then read the stored
 * configuration back through settings, a separate ServerSettings on the same application context.
 * enterPassword and findEditText work the password prompt that a long click opens.
 */
package serverconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.koin.java.KoinJavaComponent;

import app.config.ServerSettings;
import app.model2.LoginCredentials;
import evmevo.wms.tortara.launcher.repository.LoginRepository;
import server.StandInServer;
import app.model.Protocol;
import app.model2.ConfigurationModel;
import app.model2.KeyboardMode;
import app.viewbinding.ConfigurationDialogBinding;
import evmevo.wms.tortara.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Reads back what the dialog stored, since both use the application context.
     */
    private final ServerSettings settings = new ServerSettings(context);
    /**
     * Times the save listener ran; each test instance starts at zero.
     */
    private int saves;

    /** Opens the dialog the way the login step does. */
    private ConfigurationDialogBinding open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServerConfigFragment dialog = ServerConfigFragment.FACTORY.newInstance();
        // setOnSaveListener returns the dialog, so show is chained onto it.
        dialog.setOnSaveListener(() -> saves++).show(activity.getSupportFragmentManager(), "");
        // Idling commits the fragment transaction, so the dialog's views and binding exist before
        // they are returned.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getBinding();
    }

    @Test
    public void savesServerPortHttpsAndSecondServerAsTheBaseUrl() {
        ConfigurationDialogBinding binding = open();
        binding.etConfigurationServerName.setText("127.0.0.1");
        binding.etConfigurationPort.setText("8080");
        // HTTPS switches the base URL's scheme to https.
        binding.tbConfigurationProtocolIsHTTPS.performClick();
        // The second-server field starts hidden, and this click reveals it.
        binding.tvOpenSecondServerField.performClick();
        assertEquals(View.VISIBLE, binding.tilConfigurationSecondServerName.getVisibility());
        binding.etConfigurationSecondServerName.setText("backup.local");
        binding.btConfigurationDialogSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Scheme, host and port taken from the fields, with a trailing slash.
        assertEquals("https://127.0.0.1:8080/", settings.getBaseUrl());
        assertEquals("backup.local", settings.getConfiguration().getSecondServerName());
        assertEquals(1, saves);
    }

    @Test
    public void signInReachesTheSavedServer() throws Exception {
        StandInServer server = StandInServer.start(0, "stubs/server/data.json");
        try {
            ConfigurationDialogBinding binding = open();
            binding.etConfigurationServerName.setText("127.0.0.1");
            binding.etConfigurationPort.setText(String.valueOf(server.getPort()));
            // No looper idle after saving; the login below still reaches the new port.
            binding.btConfigurationDialogSave.performClick();

            LoginRepository repository = KoinJavaComponent.get(LoginRepository.class);
            repository.login(new LoginCredentials("operator", "Secret123", "COLETOR-01", "")).blockingGet();
            assertEquals("Warehouse Operator", repository.getCurrentUser().getName());
        } finally {
            // Stopped even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void invalidPortAndEmptyServerNameAreFlaggedAndSaveStaysOff() {
        ConfigurationDialogBinding binding = open();
        binding.etConfigurationServerName.setText("wms.local");
        // 70000 is above 65535, the largest TCP port, so the field shows invalid_port and save
        // turns off at once, without idling.
        binding.etConfigurationPort.setText("70000");
        assertEquals(context.getString(R.string.invalid_port), binding.tilConfigurationPort.getError());
        assertFalse(binding.btConfigurationDialogSave.isEnabled());

        binding.etConfigurationPort.setText("443");
        // 443 is valid and the server name is set, so save turns on.
        assertTrue(binding.btConfigurationDialogSave.isEnabled());
        binding.etConfigurationServerName.setText("");
        // Clearing the name flags it and switches save off again.
        assertEquals(context.getString(R.string.invalid_server_name), binding.tilConfigurationServerName.getError());
        assertFalse(binding.btConfigurationDialogSave.isEnabled());
    }

    @Test
    public void themeAndKeyboardModeAreKept() {
        ConfigurationDialogBinding binding = open();
        binding.etConfigurationServerName.setText("wms.local");
        // No save click: the radio choices are kept on their own, as reopening shows.
        binding.rbConfigurationDialogKeyboardAccessible.performClick();
        binding.rbConfigurationDialogDarkTheme.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // The dark theme choice sets the system night mode.
        assertEquals(UiModeManager.MODE_NIGHT_YES, uiModeManager.getNightMode());

        // A new dialog in a new activity loads the kept choices.
        binding = open();
        assertTrue(binding.rbConfigurationDialogDarkTheme.isChecked());
        assertFalse(binding.rbConfigurationDialogLightTheme.isChecked());
        assertTrue(binding.rbConfigurationDialogKeyboardAccessible.isChecked());
        assertEquals(KeyboardMode.ACESSIBLE, settings.getConfiguration().getKeyboardMode());
    }

    @Test
    public void serverFieldsOfASavedServerUnlockOnlyWithTheSettingsPassword() {
        settings.saveConfiguration(new ConfigurationModel("wms.local", "", "", Protocol.HTTP, KeyboardMode.NORMAL));
        // With a settings password under ServerConfigPresenter's key, a dialog opened over a saved
        // server starts with its server fields locked.
        settings.putString(ServerConfigPresenter.PASSWORD_KEY, "2468");
        ConfigurationDialogBinding binding = open();
        assertFalse(binding.etConfigurationServerName.isEnabled());

        // A wrong password leaves the fields locked; the right one unlocks both the server name
        // and the port.
        enterPassword(binding, "1357");
        assertFalse(binding.etConfigurationServerName.isEnabled());
        enterPassword(binding, "2468");
        assertTrue(binding.etConfigurationServerName.isEnabled());
        assertTrue(binding.etConfigurationPort.isEnabled());
    }

    private void enterPassword(ConfigurationDialogBinding binding, String password) {
        // A long click on the keyboard title opens the password prompt as a MaterialDialog.
        binding.tvConfigurationDialogKeyboardTitle.performLongClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(password);
        // The positive button is found by its DialogAction tag.
        dialog.getWindow().getDecorView().findViewWithTag(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText findEditText(View view) {
        // Depth-first search that returns the first EditText in child order, or null when there is
        // none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
