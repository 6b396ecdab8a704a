/*
 * Walks ChangePasswordActivity in one test against a StandInServer whose address is saved through
 * LoginRepository first. The test binds the activity's root view, waits for the server-driven
 * field visibility, enters the user data and checks CPF formatting, then tries a new password that
 * breaks the rules before a valid one. Logging in with the new password confirms the server stored
 * it, and the server is stopped in finally. await polls, because server answers reach the main
 * looper only after they arrive.
 */
package evmevo.wms.tortara.launcher.login.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.Protocol;
import app.model2.ConfigurationModel;
import app.model2.KeyboardMode;
import app.model2.LoginCredentials;
import app.viewbinding.ActivityForgotPasswordBinding;
import evmevo.wms.tortara.launcher.R;
import evmevo.wms.tortara.launcher.repository.LoginRepository;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Test
    public void resetsThePasswordAfterTheUserDataAndTheServersRules() throws Exception {
        StandInServer server = StandInServer.start(0, "stubs/server/data.json");
        try {
            LoginRepository repository = KoinJavaComponent.get(LoginRepository.class);
            repository.saveConfiguration(new ConfigurationModel("127.0.0.1", "", String.valueOf(server.getPort()), Protocol.HTTP, KeyboardMode.NORMAL));
            ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
            // Binds to the first child of the content frame, the root of the activity's layout.
            ActivityForgotPasswordBinding binding = ActivityForgotPasswordBinding.bind(
                    ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
            // The server asks for the warehouse short code (its UNB code rule is disabled).
            await(() -> binding.warehouseShortCodeInputLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, binding.warehouseUnbCodeInputLayout.getVisibility());

            binding.userNameEditText.setText("operator");
            binding.warehouseShortCodeEditText.setText("WH01");
            binding.cpfEditText.setText("52998224725");
            // Formatting happens as the text is set, so the masked value is already there.
            assertEquals("529.982.247-25", binding.cpfEditText.getText().toString());
            binding.changePasswordButton.performClick();
            // Runs main-thread work posted by the click before checking the new password fields.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, binding.newPasswordContainer.getVisibility());

            binding.showRulesTextView.performClick();
            binding.newPasswordEditText.setText("newsecret");
            shadowOf(Looper.getMainLooper()).idle();
            // The rules come from the server; five are shown after the rule list is opened and
            // text is typed.
            assertEquals(5, binding.recyclerView.getAdapter().getItemCount());
            // A RecyclerView makes its child views only after measure and layout, so getChildAt(0)
            // would be null without these two calls.
            binding.recyclerView.measure(0, 0);
            binding.recyclerView.layout(0, 0, 1000, 2000);
            assertEquals("At least 8 characters",
                    ((TextView) binding.recyclerView.getChildAt(0).findViewById(R.id.tvRuleDescription)).getText().toString());
            binding.changePasswordButton.performClick();
            // "newsecret" breaks at least one rule, so the click sets this error on the input
            // layout.
            assertEquals(activity.getString(R.string.change_password_rules_not_met), binding.newPasswordInputLayout.getError());

            binding.newPasswordEditText.setText("NewSecret456");
            binding.newPasswordRetypeEditText.setText("NewSecret456");
            shadowOf(Looper.getMainLooper()).idle();
            binding.changePasswordButton.performClick();
            await(() -> binding.finishButton.getVisibility() == View.VISIBLE);
            binding.finishButton.performClick();
            assertTrue(activity.isFinishing());
            // Logging in with the new password proves the server now holds it.
            assertEquals("Warehouse Operator", repository.login(
                    new LoginCredentials("operator", "NewSecret456", "COLETOR-01", "")).blockingGet().getUser().getName());
        } finally {
            server.stop();
        }
    }

    /** Lets the main looper run the answers of the server until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of a 50 ms sleep and a looper idle, about 5 s; the sleep lets server
        // answers arrive, and the idle runs what they posted.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again after the loop, so a timeout fails here.
        assertTrue(condition.getAsBoolean());
    }
}
