/*
 * A text watcher shared by the login fields that, on every text change, rebuilds the complete
 * credentials from the fragment and hands them to the presenter. The before and after callbacks
 * only delegate to the contract's default implementations.
 */
package evmevo.wms.tortara.launcher.login.auth;

import android.text.Editable;

import app.model2.LoginCredentials;
import text.TextWatcherContract;

public final class CredentialsTextWatcher implements TextWatcherContract {
    public final AuthStepFragment fragment;

    public CredentialsTextWatcher(AuthStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // The whole form is reread on each change, not just the edited field, so the presenter
        // always gets all four values together.
        LoginCredentials creds = AuthStepFragment.credentialsOf(this.fragment);
        this.fragment.getAuthPresenter().onCredentialsChanged(creds);
    }

    @Override
    public void afterTextChanged(Editable s) {
        TextWatcherContract.TextWatcherDefaults.afterTextChanged(this, s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        TextWatcherContract.TextWatcherDefaults.beforeTextChanged(this, s, start, count, after);
    }
}
