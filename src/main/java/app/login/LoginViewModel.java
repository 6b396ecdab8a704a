package app.login;

import androidx.lifecycle.ViewModel;

import evmevo.wms.tortara.launcher.repository.LoginRepository;

/**
 * View model of the login, over the LoginRepository; registered in the DI graph.
 */
public final class LoginViewModel extends ViewModel {
    private final LoginRepository loginRepository;

    public LoginViewModel(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }
}
