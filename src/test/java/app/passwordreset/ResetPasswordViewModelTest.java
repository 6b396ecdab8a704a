/*
 * Two ResetPasswordViewModel tests. The first checks a password against rules served by a proxy
 * LoginApi, fed through a real LoginRepository. The second checks the date mask under another
 * locale, a birth date that must exist on the calendar, and a CPF that must hold only digits.
 */
package app.passwordreset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.config.ServerSettings;
import app.model2.PasswordRuleModel;
import app.ui.SessionManager;
import evmevo.wms.tortara.launcher.repository.LoginApi;
import evmevo.wms.tortara.launcher.repository.LoginRepository;
import io.reactivex.Single;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordViewModelTest {

    @Test
    public void passwordMeetsTheServersRulesOnlyWhenEveryKnownRuleHolds() {
        // The server's answers: no extra identity fields; minimal length 8, a digit, no login.
        LoginApi api = (LoginApi) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{LoginApi.class},
                (proxy, method, args) -> method.getName().equals("getPasswordRequirements")
                        ? Single.just(Arrays.asList(
                                new PasswordRuleModel("MinimalLengthForPasswordMinimalLengthPolicy", "8 characters", 8, false),
                                new PasswordRuleModel("EnablePasswordContainNumbersPolicy", "a number", 0, false),
                                new PasswordRuleModel("EnablePasswordNotContainLoginPolicy", "not the login", 0, false)))
                        : Single.just(Collections.emptyList()));
        Context context = RuntimeEnvironment.getApplication();
        ResetPasswordViewModel viewModel = new ResetPasswordViewModel(
                new LoginRepository(api, new ServerSettings(context), new SessionManager(), context));
        // Rules are fetched before any password is checked. The login is set because one rule
        // forbids the password from containing it.
        viewModel.getPasswordFieldRequirements();
        viewModel.setLogin("joao");

        // Nine characters with digits, but it contains "joao", so the rules are not met.
        viewModel.validatePassword("joao12345");
        assertFalse(viewModel.arePasswordRulesMet());
        // Seven characters and no digit fail both the length rule and the digit rule.
        viewModel.validatePassword("abcdefg");
        assertFalse(viewModel.arePasswordRulesMet());
        // Eight characters, one digit and no login meet all three rules.
        viewModel.validatePassword("abcdefg1");
        assertTrue(viewModel.arePasswordRulesMet());
    }

    @Test
    public void birthDateMustExistAndCpfMustBeDigits() {
        // Here the repository comes from Koin, since no server answers are needed.
        ResetPasswordViewModel viewModel = new ResetPasswordViewModel(KoinJavaComponent.get(LoginRepository.class));
        Locale locale = Locale.getDefault();
        // The default locale is restored in finally, so later tests run under the original one.
        try {
            // Italian short dates have a two-letter year (dd/MM/yy); the mask still asks for four digits.
            Locale.setDefault(Locale.ITALY);
            assertEquals("##/##/####", viewModel.getDateMaskFormat());
        } finally {
            Locale.setDefault(locale);
        }

        viewModel.setRequiredField(FieldType.BIRTHDATE);
        // 31/02/1990 has the right shape but no such day exists, so the field is invalid;
        // 28/02/1990 passes.
        viewModel.setBirthDate("31/02/1990");
        assertFalse(viewModel.isRequiredFieldValid());
        viewModel.setBirthDate("28/02/1990");
        assertTrue(viewModel.isRequiredFieldValid());

        viewModel.setRequiredField(FieldType.CPF);
        // A letter among the digits makes the CPF invalid.
        viewModel.setCpf("529.982.24a-25");
        assertFalse(viewModel.isRequiredFieldValid());
    }
}
