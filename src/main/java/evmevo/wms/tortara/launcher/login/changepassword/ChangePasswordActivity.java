/*
 * A two-step password reset screen, driven by ResetPasswordViewModel's LiveData. Text watchers set
 * up in initViews pass each edit to the view model's setters. The observers then react to the view
 * model's step, required fields, rules, CPF validity, loading, error and done signal by showing or
 * hiding parts of the layout. The step field mirrors the last step observed, and both the main
 * button and Back branch on it. setupComponent must run before initViews, which uses the view
 * model.
 */
package evmevo.wms.tortara.launcher.login.changepassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import app.base.BaseApplication;
import app.launcher.MaskTextWatcher;
import app.model2.AppRuleModel;
import app.passwordreset.FieldAdapter;
import app.passwordreset.FieldType;
import app.passwordreset.FlowStep;
import app.passwordreset.ResetPasswordViewModel;
import app.ui.BaseActivity;
import app.viewbinding.ActivityForgotPasswordBinding;

import evmevo.wms.tortara.launcher.R;

import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;
import org.koin.core.context.GlobalContext;

/**
 * The forgot-password screen, opened from the login step. First the user gives the login, the
 * warehouse codes the server asks for and the CPF or the birth date; then the new password, typed
 * twice, checked against the server's password rules as it is typed. When the server has reset
 * the password only the finish button is left, and it closes the screen.
 */
public final class ChangePasswordActivity extends BaseActivity {
    /** The mask of a CPF as CpfValidator reads it. */
    private static final String CPF_MASK = "###.###.###-##";

    private ActivityForgotPasswordBinding binding;
    private ResetPasswordViewModel viewModel;
    private MaterialDialog loadingDialog;
    private final FieldAdapter rulesAdapter = new FieldAdapter();
    /**
     * Stays USER_DATA_STEP until the view model's step is first observed.
     */
    private FlowStep step = FlowStep.USER_DATA_STEP;

    @Override
    public void setupComponent(BaseApplication appComponent) {
        // The Koin factory of ResetPasswordViewModel, kept in this activity's view model store so
        // the typed data survives a configuration change.
        viewModel = new ViewModelProvider(this, GetViewModelFactoryKt.getViewModelFactory(
                () -> ViewModelOwner.Companion.from(this), Reflection.getOrCreateKotlinClass(ResetPasswordViewModel.class),
                null, null, null, GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()))
                .get(ResetPasswordViewModel.class);
    }

    @Override
    public void initViews() {
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle(R.string.change_password_title);
        binding.cpfOrBirthdateTextView.setText(R.string.change_password_cpf_or_birth_date);
        binding.passwordRulesTextView.setText(R.string.change_password_rules);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(rulesAdapter);
        // The rules start hidden; the link toggles them according to whether the list is currently
        // visible.
        showRules(false);
        binding.showRulesTextView.setOnClickListener(
                view -> showRules(binding.recyclerView.getVisibility() != View.VISIBLE));

        setupUserData();
        setupPassword();
        binding.changePasswordButton.setOnClickListener(view -> onChangePasswordClicked());
        binding.finishButton.setOnClickListener(view -> finish());
        // Hidden until the view model signals the reset is done.
        binding.finishButton.setVisibility(View.GONE);
        // Built once and only shown or dismissed by the loading observer, so a second dialog is
        // never stacked on the first.
        loadingDialog = new MaterialDialog.Builder(this)
                .content(R.string.please_wait)
                .progress(true, 0)
                .cancelable(false)
                .build();

        viewModel.getStep().observe(this, this::showStep);
        viewModel.getPasswordFields().observe(this, this::showRequiredFields);
        viewModel.getPasswordRules().observe(this, rulesAdapter::updateRules);
        // Only an explicit false shows the CPF error; true or null clears it.
        viewModel.getCpfValid().observe(this, valid -> binding.cpfInputLayout.setError(
                Boolean.FALSE.equals(valid) ? getString(R.string.change_password_invalid_cpf) : null));
        viewModel.getLoading().observe(this, loading -> {
            if (loading) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        });
        viewModel.getError().observe(this, error -> {
            if (error != null) {
                showDefaultErrorMessage(error, null);
            }
        });
        viewModel.getResetDone().observe(this, done -> {
            if (done != null) {
                showResetDone();
            }
        });
        viewModel.getPasswordFieldRequirements();
    }

    private void setupUserData() {
        onTextChanged(binding.userNameEditText, text -> viewModel.setLogin(text));
        onTextChanged(binding.warehouseShortCodeEditText, text -> viewModel.setWarehouseShortCode(text));
        onTextChanged(binding.warehouseUnbCodeEditText, text -> viewModel.setWarehouseUnbCode(text));
        // The mask watcher is added before the forwarding watcher, and the forwarder reads the
        // field itself, so the view model receives the CPF in the CPF_MASK form.
        binding.cpfEditText.addTextChangedListener(new MaskTextWatcher(CPF_MASK, binding.cpfEditText));
        onTextChanged(binding.cpfEditText, text -> viewModel.setCpf(text));
        // The birth-date mask comes from the view model.
        binding.birthDateEditText.addTextChangedListener(
                new MaskTextWatcher(viewModel.getDateMaskFormat(), binding.birthDateEditText));
        onTextChanged(binding.birthDateEditText, text -> viewModel.setBirthDate(text));

        // The radio choice starts from the view model's required field, so a re-created screen
        // shows the same choice.
        boolean cpf = viewModel.getRequiredField() == FieldType.CPF;
        binding.cpfOrBirthdateRadioGroup.check(cpf ? R.id.radioButtonCpf : R.id.radioButtonBirthDate);
        showRequiredField(cpf);
        binding.cpfOrBirthdateRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            boolean cpfChecked = checkedId == R.id.radioButtonCpf;
            viewModel.setRequiredField(cpfChecked ? FieldType.CPF : FieldType.BIRTHDATE);
            // The view model has dropped the other value; its field is emptied to match.
            (cpfChecked ? binding.birthDateEditText : binding.cpfEditText).setText("");
            showRequiredField(cpfChecked);
        });
    }

    private void setupPassword() {
        // Each edit clears the old error and checks the password against the rules. The retyped
        // field only clears its error, because it is compared on confirm.
        onTextChanged(binding.newPasswordEditText, text -> {
            binding.newPasswordInputLayout.setError(null);
            viewModel.validatePassword(text);
        });
        onTextChanged(binding.newPasswordRetypeEditText,
                text -> binding.newPasswordRetypeInputLayout.setError(null));
    }

    private void showRequiredField(boolean cpf) {
        // Exactly one of CPF and birth date is visible, and both errors are cleared when
        // switching.
        binding.cpfInputLayout.setVisibility(cpf ? View.VISIBLE : View.GONE);
        binding.birthDateInputLayout.setVisibility(cpf ? View.GONE : View.VISIBLE);
        binding.cpfInputLayout.setError(null);
        binding.birthDateInputLayout.setError(null);
    }

    /** The warehouse codes are asked for only when the server lists them as required. */
    private void showRequiredFields(List<AppRuleModel> fields) {
        boolean shortCode = false;
        boolean unbCode = false;
        // A field is shown when any rule's label matches. For example, a single SHORT_CODE rule
        // shows the short code and hides the UNB code, and an empty list hides both.
        for (AppRuleModel field : fields) {
            shortCode |= FieldType.SHORT_CODE.getLabel().equals(field.getRule());
            unbCode |= FieldType.UNB_CODE.getLabel().equals(field.getRule());
        }
        binding.warehouseShortCodeInputLayout.setVisibility(shortCode ? View.VISIBLE : View.GONE);
        binding.warehouseUnbCodeInputLayout.setVisibility(unbCode ? View.VISIBLE : View.GONE);
    }

    private void showStep(FlowStep step) {
        // Saved for onChangePasswordClicked and onBackPressed. On the password step both identity
        // fields are hidden, whatever the choice.
        this.step = step;
        boolean userData = step == FlowStep.USER_DATA_STEP;
        int userDataVisibility = userData ? View.VISIBLE : View.GONE;
        binding.userInformationContainer.setVisibility(userDataVisibility);
        binding.cpfOrBirthdateTextView.setVisibility(userDataVisibility);
        binding.cpfOrBirthdateRadioGroup.setVisibility(userDataVisibility);
        if (userData) {
            showRequiredField(viewModel.getRequiredField() == FieldType.CPF);
        } else {
            binding.cpfInputLayout.setVisibility(View.GONE);
            binding.birthDateInputLayout.setVisibility(View.GONE);
        }
        binding.newPasswordContainer.setVisibility(userData ? View.GONE : View.VISIBLE);
        binding.changePasswordButton.setText(userData ? R.string.change_password_next : R.string.change_password_confirm);
    }

    private void showRules(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.passwordRulesTextView.setVisibility(visibility);
        binding.recyclerView.setVisibility(visibility);
        binding.showRulesTextView.setText(show ? R.string.change_password_hide_rules : R.string.change_password_show_rules);
    }

    /**
     * The main button stays gone from now on, and onBackPressed relies on that to let Back close
     * the screen.
     */
    private void showResetDone() {
        binding.toolbar.setTitle(R.string.change_password_done);
        binding.newPasswordContainer.setVisibility(View.GONE);
        binding.changePasswordButton.setVisibility(View.GONE);
        binding.finishButton.setVisibility(View.VISIBLE);
    }

    private void onChangePasswordClicked() {
        // On the user-data step the button either moves on or marks what is missing, and it never
        // resets anything.
        if (step == FlowStep.USER_DATA_STEP) {
            if (viewModel.isLoginFormValid()) {
                viewModel.showResetPasswordStep();
            } else {
                markMissingUserData();
            }
            return;
        }
        String password = text(binding.newPasswordEditText);
        // Checks run in order, rules first, then the match, so one error shows at a time. "abc"
        // typed twice while failing a rule only shows the rules error.
        if (!viewModel.arePasswordRulesMet()) {
            binding.newPasswordInputLayout.setError(getString(R.string.change_password_rules_not_met));
            showRules(true);
        } else if (!viewModel.passwordsMatch(password, text(binding.newPasswordRetypeEditText))) {
            binding.newPasswordRetypeInputLayout.setError(getString(R.string.change_password_mismatch));
        } else {
            viewModel.resetPassword();
        }
    }

    private void markMissingUserData() {
        markIfEmpty(binding.userNameInputLayout, binding.userNameEditText);
        // The warehouse codes are checked only when visible, that is, when the server requires
        // them.
        if (binding.warehouseShortCodeInputLayout.getVisibility() == View.VISIBLE) {
            markIfEmpty(binding.warehouseShortCodeInputLayout, binding.warehouseShortCodeEditText);
        }
        if (binding.warehouseUnbCodeInputLayout.getVisibility() == View.VISIBLE) {
            markIfEmpty(binding.warehouseUnbCodeInputLayout, binding.warehouseUnbCodeEditText);
        }
        if (!viewModel.isRequiredFieldValid()) {
            if (viewModel.getRequiredField() == FieldType.CPF) {
                binding.cpfInputLayout.setError(getString(R.string.change_password_invalid_cpf));
            } else {
                binding.birthDateInputLayout.setError(getString(R.string.change_password_invalid_birth_date));
            }
        }
    }

    private void markIfEmpty(TextInputLayout layout, EditText editText) {
        // Whitespace-only text counts as empty, and non-empty text clears an earlier error.
        layout.setError(text(editText).trim().isEmpty() ? getString(R.string.change_password_required) : null);
    }

    @Override
    public void onBackPressed() {
        // Back from the new password goes back to the user data, unless the reset is done.
        if (step == FlowStep.RESET_PASSWORD_STEP && binding.changePasswordButton.getVisibility() == View.VISIBLE) {
            viewModel.showUserDataStep();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed would leak its window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    private static String text(EditText editText) {
        Editable text = editText.getText();
        // A null Editable is read as empty text.
        return text == null ? "" : text.toString();
    }

    private interface TextListener {
        void onText(String text);
    }

    /**
     * Hands each change of the field's text to the listener. The field is read rather than the
     * changed text, since a mask watcher may have replaced the text meanwhile.
     */
    private static void onTextChanged(EditText editText, TextListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The field is read rather than the changed text, so the listener gets the text
                // after every watcher has run.
                listener.onText(text(editText));
            }
        });
    }
}
