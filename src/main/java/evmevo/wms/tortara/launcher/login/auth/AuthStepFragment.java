/*
 * Login step screen that reads the user, password and equipment fields and forwards them to an
 * AuthPresenter resolved from Koin. It reacts to the presenter through the AuthStepView callbacks
 * it implements. onCreateView inflates the binding. onViewCreated wires the click listeners, one
 * shared text watcher and the server spinner, and only then starts the presenter. Each onResume
 * switches between the full form and a continue-only button, depending on whether the presenter's
 * login state holds a session. Results leave as EventMessage posts on the default EventBus, tagged
 * with LoginActivity codes, while the dialogs, handler, adapter, watcher and presenter are lazies
 * built on first use and reused afterwards.
 */
package evmevo.wms.tortara.launcher.login.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import serverconfig.ServerConfigFragment;
import app.base.BaseApplication;
import app.model2.ApplicationInfoModel;
import app.model2.DownloadModel;
import app.model2.LoginCredentials;
import event.EventMessage;
import app.launcher.ViewExtensionsKt;
import logging.AppLogger;
import login.AuthPresenter;
import login.AuthStepView;
import login.ServerAdapter;
import app.model.ErrorMessageModel;
import app.model.Session;
import mvp.BaseMvpFragment;
import text.TextWatcherContract;
import app.ui.ErrorHandler;
import app.viewbinding.AuthStepBinding;

import evmevo.wms.tortara.launcher.R;
import evmevo.wms.tortara.launcher.login.changepassword.ChangePasswordActivity;
import evmevo.wms.tortara.launcher.login.LoginActivity;
import evmevo.wms.tortara.launcher.login.token.TokenLoginActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class AuthStepFragment extends BaseMvpFragment<AuthStepView> implements AuthStepView {

    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreateView. Every method that reads it throws an uninitialized-property exception
     * while it is still null, so no view method may run before inflation.
     */
    public AuthStepBinding binding;

    public boolean hasSavedState;

    /**
     * A single Handler on the main looper, shared by scheduleRetry and cancelRetry.
     */
    public final Lazy mainHandler =
        LazyKt.lazy(MainHandlerProvider.INSTANCE);

    /**
     * One Runnable instance is kept so that removeCallbacks in cancelRetry matches the exact
     * object scheduleRetry posted. A new lambda per call would never be removed.
     */
    public final Lazy retryRunnable = LazyKt.lazy(new Function0<Runnable>() {
        @Override
        public final Runnable invoke() {
            return () -> AuthStepFragment.this.getAuthPresenter().retry();
        }
    });

    /**
     * Built with requireActivity, so the first access must happen while the fragment is attached.
     * The same adapter then receives every later server list.
     */
    public final Lazy adapter = LazyKt.lazy(new Function0<ServerAdapter>() {
        @Override
        public final ServerAdapter invoke() {
            return
                    new ServerAdapter(
                        AuthStepFragment.this.requireActivity());
        }
    });

    /**
     * Each progress dialog is built on its first show or dismiss and reused afterwards. This lets
     * onDestroy check isInitialized and avoid building a dialog only to close it.
     */
    public final Lazy authDialog =
        LazyKt.lazy(new Function0<MaterialDialog>() {
            @Override
            public final MaterialDialog invoke() {
                return AuthStepFragment.progressDialogFor(AuthStepFragment.this, R.string.authenticating_user);
            }
        });

    public final Lazy verifyDialog =
        LazyKt.lazy(new Function0<MaterialDialog>() {
            @Override
            public final MaterialDialog invoke() {
                return
                        AuthStepFragment.progressDialogFor(
                            AuthStepFragment.this, R.string.verify_launcher);
            }
        });

    /**
     * SYNCHRONIZED mode runs the Koin lookup at most once, even if two threads touch it at the
     * same time. With no qualifier and no parameters, the default AuthPresenter definition is
     * used, so Koin must already be started, as LauncherApplicationContext.init does.
     */
    public final Lazy authPresenter =
        LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new AuthPresenterProvider(this, null, null));

    /**
     * One watcher instance is added to all three text fields.
     */
    public final Lazy textWatcher =
        LazyKt.lazy(new Function0<CredentialsTextWatcher>() {
            @Override
            public final CredentialsTextWatcher invoke() {
                return new CredentialsTextWatcher(AuthStepFragment.this);
            }
        });

    /**
     * These static bridges are what the click lambdas in onViewCreated call, and none of them uses
     * the clicked View.
     */
    public static final void onLoginClick(AuthStepFragment fragment, View ignoredView) {
        fragment.submitLogin();
    }

    public static final void onForgotPasswordClick(AuthStepFragment fragment, View ignoredView) {
        fragment.startActivity(
            new Intent(fragment.requireContext(), ChangePasswordActivity.class));
    }

    public static final void onServerClick(AuthStepFragment fragment, View ignoredView) {
        fragment.showServerDialog();
    }

    public static final void onHelpClick(AuthStepFragment fragment, View ignoredView) {
        fragment.getAuthPresenter().onHelpClicked();
    }

    /**
     * Token login is started from the host activity, while the forgot-password screen is started
     * from the fragment.
     */
    public static final void onTokenLoginClick(AuthStepFragment fragment, View ignoredView) {
        fragment.requireActivity().
            startActivity(
                new Intent(fragment.requireContext(), TokenLoginActivity.class));
    }

    @Override
    public void showVersion(String versionName) {
        Intrinsics.checkNotNullParameter(versionName, "versionName");
        AuthStepBinding bindingRef = this.binding;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }
        bindingRef.tvAuthStepVersion.setText(versionName);
    }

    /**
     * An indeterminate progress dialog with the given title resource, a fixed please-wait body and
     * colors taken from resources. Because it is not cancelable, back or an outside tap cannot
     * close it; only dismiss does.
     */
    public final MaterialDialog buildProgressDialog(int title) {
        Context context = this.requireContext();
        MaterialDialog dialog =
                new MaterialDialog.Builder(context)
                        .title(title)
                        .content(R.string.please_wait)

                        .backgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackgroundScreen))
                        .titleColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryText))
                        .contentColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryText))

                        .progress(true, 0)
                        .cancelable(false)
                        .build();

        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(requireContext()\u2026cancelable(false).build()");
        return dialog;
    }

    @Override
    public void fillCredentials(LoginCredentials credentials) {
        // Only user and equipment are written back, and the password field keeps whatever it held.
        Intrinsics.checkNotNullParameter(credentials, "credentials");
        AuthStepBinding bindingRef = this.binding;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }
        AuthStepBinding binding = bindingRef;
        binding.etAuthStepUser.setText(credentials.getUsername());
        binding.etAuthStepEquipment.setText(credentials.getEquipment());
    }

    /**
     * Builds a snapshot from the three fields plus the server URL stored in the presenter's login
     * state, not from the spinner. Empty fields come through as empty strings. It runs on each
     * submit and on every keystroke through the text watcher.
     */
    public final LoginCredentials readCredentials() {
        AuthStepBinding bindingRef = this.binding;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }
        String username = String.valueOf(bindingRef.etAuthStepUser.getText());

        AuthStepBinding bindingRef1 = this.binding;
        if (bindingRef1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef1 = null;
        }
        String password = String.valueOf(bindingRef1.etAuthStepPassword.getText());

        AuthStepBinding bindingRef2 = this.binding;
        if (bindingRef2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef2 = null;
        }
        String equipment = String.valueOf(bindingRef2.etAuthStepEquipment.getText());

        String serverUrl = this.getAuthPresenter().getLoginState().getServerUrl();
        LoginCredentials loginCredentials = new LoginCredentials(username, password, equipment, serverUrl);
        return loginCredentials;
    }

    public final void setupServerSpinner() {
        AuthStepBinding bindingRef = this.binding;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }
        AuthStepBinding binding = bindingRef;
        binding.spChangeServer.setAdapter(this.getAdapter());
        binding.spChangeServer.setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 never calls the presenter, so only picking a later entry does.
                    // The chosen entry itself is not passed on; the presenter is only told that a
                    // selection happened.
                    if (position > 0) {
                        AuthStepFragment.this.getAuthPresenter().onServerSelected();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
    }

    public void hideLoginForm() {
        AuthStepBinding bindingRef = this.binding;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }
        AuthStepBinding binding = bindingRef;
        // A saved session only needs the sign-in button, whose label changes to
        // continue.
        binding.rlAuthStepUser.setVisibility(View.GONE);
        binding.tvAuthStepForgotPassword.setVisibility(View.GONE);
        binding.rlChangePasswordStepPassword.setVisibility(View.GONE);
        binding.btAuthStepSignIn.setText(this.getString(R.string.sign_in_to_continue));
    }

    public final void submitLogin() {
        LoginCredentials creds = readCredentials();
        this.getAuthPresenter().login(creds);
    }

    public void refreshLoginState() {
        // Because this runs on every resume, a session saved or cleared while the screen was away
        // is reflected on return. With a session, the form is collapsed before the presenter is
        // told to continue with it.
        if (this.getAuthPresenter().getLoginState().hasSession()) {
            this.hideLoginForm();
            this.getAuthPresenter().onSavedSessionFound();
        } else {
            this.showLoginForm();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onCreateView, so anything the presenter's onCreate triggers must not
        // reach a method that reads binding.
        this.getAuthPresenter().onCreate();
    }

    public final void showServerDialog() {
        // An empty tag means this dialog cannot be found later by tag; the save listener tells the
        // presenter to reload server config and the login screen to ask the server for SSO.
        ServerConfigFragment dialog = ServerConfigFragment.FACTORY.newInstance();
        // On save, the host is cast to LoginActivity, so any other host activity would throw
        // ClassCastException at that point.
        dialog.setOnSaveListener(new ServerConfigFragment.SaveListener() {
            @Override
            public void onSave() {
                AuthStepFragment.this.getAuthPresenter().onServerConfigChanged();
                ((LoginActivity) requireActivity()).showSsoStepIfOffered();
            }
        }).show(requireActivity().getSupportFragmentManager(), "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.hasSavedState = savedInstanceState != null;
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        AuthStepBinding inflated = AuthStepBinding.inflate(this.getLayoutInflater(), container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater, container, false)");
        this.binding = inflated;
        AuthStepBinding bindingRef = this.binding;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }

        ConstraintLayout root = bindingRef.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public void showLoginForm() {
        AuthStepBinding bindingRef = this.binding;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }
        AuthStepBinding binding = bindingRef;
        // This reverses hideLoginForm. The forgot-password link comes back only
        // where its resource flag shows it.
        binding.rlAuthStepUser.setVisibility(View.VISIBLE);
        binding.tvAuthStepForgotPassword.setVisibility(getResources().getBoolean(R.bool.forgotPasswordEnabled) ? View.VISIBLE : View.GONE);
        binding.rlChangePasswordStepPassword.setVisibility(View.VISIBLE);
        binding.btAuthStepSignIn.setText(this.getString(R.string.sign_in));
    }

    @Override
    public void onCredentialsLoaded(LoginCredentials credentials) {
        Intrinsics.checkNotNullParameter(credentials, "credentials");
        // CODE_LOADED is also posted by onSessionLoaded with a Session payload, so receivers tell
        // the two apart by the payload type.
        EventBus.getDefault().post(new EventMessage(LoginActivity.CODE_LOADED, credentials));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.getAuthPresenter().onDestroy();
        // The presenter is released first. The guards then dismiss only dialogs that were actually
        // built.
        if (this.authDialog.isInitialized()) this.getAuthDialog().dismiss();
        if (this.verifyDialog.isInitialized()) this.getVerifyDialog().dismiss();
    }

    @Override
    public void onSessionUpdated(Session sessionModel) {
        Intrinsics.checkNotNullParameter(sessionModel, "sessionModel");
        // CODE_DONE is shared with onDownloadReady, which carries a DownloadModel instead of a
        // Session.
        EventBus.getDefault().post(new EventMessage(LoginActivity.CODE_DONE, sessionModel));
    }

    @Override
    public void onUpdateRequired(Session sessionModel) {
        Intrinsics.checkNotNullParameter(sessionModel, "sessionModel");
        String packageName = requireActivity().getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "requireActivity().packageName");
        String appName = requireActivity().getPackageName();
        Intrinsics.checkNotNullExpressionValue(appName, "requireActivity().packageName");

        // Keeps the last dot-separated segment of the package name and appends the fixed release
        // apk suffix. For "com.example.launcher", lastIndexOf('.') is 11, so the substring starts
        // at 12 and gives "launcher". A name with no dot gives -1 + 1 = 0 and is kept whole.
        String name = packageName.substring(appName.lastIndexOf('.') + 1).concat("-release-2.02.010.apk");

        // The URI is parsed from a bare file name, so it is relative and has no scheme. Title and
        // launcher flag are set after construction.
        ApplicationInfoModel applicationInfo = new ApplicationInfoModel(Uri.parse(name), name, null, null, null, null, null, false, 252, null);
        applicationInfo.setTitle(this.getString(R.string.app_name));
        applicationInfo.setLauncher(true);

        this.getAuthPresenter().downloadUpdate(requireContext(), applicationInfo, sessionModel);

    }

    @Override
    public void setServers(List<String> servers) {
        Intrinsics.checkNotNullParameter(servers, "servers");
        AuthStepBinding bindingRef = this.binding;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }
        AuthStepBinding binding = bindingRef;
        // Shows the spinner and replaces the adapter's list, and hideServerSpinner undoes only the
        // visibility.
        binding.spChangeServer.setVisibility(View.VISIBLE);
        this.getAdapter().setServers(servers);
    }

    @Override
    public void setFieldsEnabled(boolean enabled) {
        AuthStepBinding bindingRef = this.binding;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }
        AuthStepBinding binding = bindingRef;
        // The sign-in button is left out here, because setLoginEnabled controls it separately.
        binding.etAuthStepUser.setEnabled(enabled);

        binding.etAuthStepPassword.setEnabled(enabled);

        binding.etAuthStepEquipment.setEnabled(enabled);

        binding.tvAuthStepConfiguration.setEnabled(enabled);
    }

    @Override
    public void onResume() {
        // The form state is chosen before super.onResume runs.
        this.refreshLoginState();
        super.onResume();
    }

    @Override
    public void showError(ErrorMessageModel errorMessageModel) {
        Intrinsics.checkNotNullParameter(errorMessageModel, "errorMessageModel");
        AppLogger.Companion logger = AppLogger.Companion;
        String message = "errorMessageModel.message: " + errorMessageModel.getErrorMsg();
        // The message text is logged before the model is passed to the inherited showErrorMessage.
        logger.log(message);
        this.showErrorMessage(errorMessageModel, null);
    }

    @Override
    public void onDownloadReady(DownloadModel downloadModel) {
        Intrinsics.checkNotNullParameter(downloadModel, "downloadModel");
        EventBus.getDefault().post(new EventMessage(LoginActivity.CODE_DONE, downloadModel));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        AuthStepBinding bindingRef = binding;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }

        AuthStepBinding binding = bindingRef;
        final AuthStepFragment fragment = this;

        // Binding was set by onCreateView, which always runs before this method.
        binding.btAuthStepSignIn.setOnClickListener(v -> AuthStepFragment.onLoginClick(fragment, v));

        // Any change in any of the three fields makes the watcher send the full rebuilt
        // credentials to the presenter.
        binding.etAuthStepUser.addTextChangedListener(this.getTextWatcher());

        binding.etAuthStepPassword.addTextChangedListener(this.getTextWatcher());

        binding.etAuthStepEquipment.addTextChangedListener(this.getTextWatcher());

        // The forgot-password click listener is attached only when the resource flag is set. With
        // the flag off, the link is hidden and has no listener.
        if (getResources().getBoolean(R.bool.forgotPasswordEnabled)) {
            TextView forgotPasswordText = binding.tvAuthStepForgotPassword;
            Intrinsics.checkNotNullExpressionValue(forgotPasswordText, "tvAuthStepForgotPassword");
            ViewExtensionsKt.setVisibleOrGone(forgotPasswordText, true);

            binding.tvAuthStepForgotPassword.setOnClickListener(view1 -> {
                onForgotPasswordClick(fragment, view1);
            });
        } else {
            TextView forgotPasswordText = binding.tvAuthStepForgotPassword;
            Intrinsics.checkNotNullExpressionValue(forgotPasswordText, "tvAuthStepForgotPassword");
            ViewExtensionsKt.setVisibleOrGone(forgotPasswordText, false);
        }

        binding.tvAuthStepConfiguration.setOnClickListener(view1 -> {
            onServerClick(fragment, view1);
        });

        // A tap on the logo goes to the presenter as a help request.
        binding.ivAuthStepLogo.setOnClickListener(view1 -> {
            onHelpClick(fragment, view1);
        });

        this.setupServerSpinner();

        binding.tokenLoginButton.setOnClickListener(view1 -> {
            onTokenLoginClick(fragment, view1);
        });

        // start is called last, so listeners, watcher and spinner are already in place for any
        // view callback it triggers, such as setServers or fillCredentials.
        this.getAuthPresenter().start();
    }

    @Override
    public void onSessionLoaded(Session sessionModel) {
        Intrinsics.checkNotNullParameter(sessionModel, "sessionModel");
        EventBus.getDefault().post(new EventMessage(LoginActivity.CODE_LOADED, sessionModel));
    }

    public static final LoginCredentials credentialsOf(AuthStepFragment fragment) {
        return fragment.readCredentials();
    }

    public static final MaterialDialog progressDialogFor(AuthStepFragment fragment, int title) {
        return fragment.buildProgressDialog(title);
    }

    @Override
    public void showUpdateAppsToast(boolean isForced) {
        Context context = this.requireContext();
        Toast toast = Toast.makeText(context, isForced ? R.string.update_apps_enabled : R.string.update_apps_disabled, Toast.LENGTH_LONG);
        toast.show();
    }

    public final TextWatcherContract getTextWatcher() {
        Lazy lazy = this.textWatcher;
        return (TextWatcherContract)lazy.getValue();
    }

    public final Handler getMainHandler() {
        Lazy lazy = this.mainHandler;
        return (Handler)lazy.getValue();
    }

    public final MaterialDialog getAuthDialog() {
        Lazy lazy = this.authDialog;
        return (MaterialDialog)lazy.getValue();
    }

    public final AuthPresenter getAuthPresenter() {
        Lazy lazy = this.authPresenter;
        return (AuthPresenter)lazy.getValue();
    }

    @Override
    public void cancelRetry() {
        // Removes every pending post of the shared runnable, and does nothing when none is queued.
        this.getMainHandler().removeCallbacks(this.getRetryRunnable());
    }

    public final Runnable getRetryRunnable() {
        Lazy lazy = this.retryRunnable;
        return (Runnable)lazy.getValue();
    }

    public final MaterialDialog getVerifyDialog() {
        Lazy lazy = this.verifyDialog;
        return (MaterialDialog)lazy.getValue();
    }

    public final ServerAdapter getAdapter() {
        Lazy lazy = this.adapter;
        return (ServerAdapter)lazy.getValue();
    }

    @Override
    public void hideVerifyDialog() {
        // dismiss() keeps the dialog instance so the lazy can show it again.
        this.getVerifyDialog().dismiss();
    }

    @Override
    public AuthStepView provideView() {
        // The fragment is its own AuthStepView.
        return this;
    }

    @Override
    public void hideServerSpinner() {
        AuthStepBinding bindingRef = this.binding;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }
        AuthStepBinding binding = bindingRef;
        binding.spChangeServer.setVisibility(View.GONE);
    }

    @Override
    public void scheduleRetry() {
        // Runs presenter.retry on the main thread after 500 ms. Each call queues another post, so
        // two calls without a cancelRetry in between lead to two retries.
        this.getMainHandler().postDelayed(this.getRetryRunnable(), 500L);
    }

    @Override
    public void openServerDialog() {
        this.showServerDialog();
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        AuthStepBinding bindingRef = this.binding;
        if (bindingRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingRef = null;
        }
        AuthStepBinding binding = bindingRef;
        binding.btAuthStepSignIn.setEnabled(enabled);
    }

    @Override
    public void showAuthDialog() {
        this.getAuthDialog().show();
    }

    @Override
    public void hideAuthDialog() {
        this.getAuthDialog().dismiss();
    }

    @Override
    public ErrorHandler<AuthStepView> providePresenter() {
        // The lazily resolved presenter doubles as the error handler for this view.
        return this.getAuthPresenter();
    }

    @Override
    public void showVerifyDialog() {
        this.getVerifyDialog().show();
    }

    @Override
    public void applyStyle(BaseApplication applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
