/*
 * Screen where a user logs in with a token and an email address, backed by a view model obtained
 * lazily through TokenLoginViewModelInitializer. onCreate must inflate the binding first, because
 * the input, button and observer setup all read it. Each edit to the two fields is pushed to the
 * view model. The view model's LiveData streams then drive the login button's enabled state, a
 * blocking loading dialog, and error dialogs whose retry button calls back into the view model. On
 * success the screen posts a sticky login event and closes, while Cancel simply closes it.
 */
package evmevo.wms.tortara.launcher.login.token;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import app.base.BaseApplication;
import app.ui.BaseActivity;
import bindings.TokenLoginBinding;
import app.dialog.ErrorDialogListener;
import events.LoginSuccessEvent;
import app.model.ErrorMessageModel;
import app.model.Session;

import com.afollestad.materialdialogs.MaterialDialog;

import evmevo.wms.tortara.launcher.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

import tokenlogin.TokenLoginViewModel;

public final class TokenLoginActivity
  extends BaseActivity {
  /**
   * Created on the first getViewModel call through a ViewModelProvider, so it lives in this
   * activity's view model store and survives configuration changes.
   */
  public final Lazy viewModel;
  /**
   * Assigned in setupBinding; every reader throws if it is still null.
   */
  public TokenLoginBinding binding;
  public final Lazy loadingDialog;
  
  public TokenLoginActivity() {
    viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TokenLoginViewModelInitializer(this, null, null));
    // Builds the loading dialog with indeterminate progress, the screen's background and text
    // colours, and no way for the user to cancel it.
    final class LoadingDialogInitializer extends Lambda<MaterialDialog> implements Function0<MaterialDialog> {
      public LoadingDialogInitializer() {
        super(0);
      }

      @Override
      public final MaterialDialog invoke() {
        return new MaterialDialog.Builder(TokenLoginActivity.this)
          .title(R.string.loading)
          .content(R.string.please_wait)
          .backgroundColor(ContextCompat.getColor(TokenLoginActivity.this, R.color.colorBackgroundScreen))
          .titleColor(ContextCompat.getColor(TokenLoginActivity.this, R.color.colorPrimaryText))
          .contentColor(ContextCompat.getColor(TokenLoginActivity.this, R.color.colorPrimaryText))
          .progress(true, 0)
          .cancelable(false)
          .build();
      }
    }
    // The dialog is only built on first show; it cannot be cancelled, and it is dismissed when
    // loading ends.
    loadingDialog = LazyKt.lazy(new LoadingDialogInitializer());
  }
  
  public final TokenLoginViewModel getViewModel() {
    return (TokenLoginViewModel)viewModel.getValue();
  }
  
  /**
   * The lazy property returns the same dialog each time, so show and dismiss always act on one
   * instance.
   */
  public final MaterialDialog getLoadingDialog() {
    Object value = loadingDialog.getValue();
    Intrinsics.checkNotNullExpressionValue(value, "<get-loadingDialog>(...)");
    return (MaterialDialog)value;
  }
  
  // Accessors used by the inner observer classes
  public static final TokenLoginBinding getBindingFrom(TokenLoginActivity activity) {
    return activity.binding;
  }
  
  public static final MaterialDialog getLoadingDialogFrom(TokenLoginActivity activity) {
    return activity.getLoadingDialog();
  }
  
  public static final TokenLoginViewModel getViewModelFrom(TokenLoginActivity activity) {
    return activity.getViewModel();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The order matters: setupBinding sets binding and the content view before the later steps
    // read binding, and the observers attach to LiveData tied to this activity's lifecycle.
    super.onCreate(savedInstanceState);
    setupBinding();
    setupTokenInput();
    setupEmailInput();
    bindObservers();
    setupCancelButton();
    observeLoadingState();
  }
  
  public final void setupCancelButton() {
    TokenLoginBinding tokenLoginBinding = binding;
    if (tokenLoginBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      tokenLoginBinding = null;
    }
    tokenLoginBinding.cancelButton.setOnClickListener(view -> onCancelClicked(this, view));
  }

  public static final void onCancelClicked(final TokenLoginActivity activity, View view) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    // Closes the screen without posting any login event.
    activity.finish();
  }

  public final void observeLoadingState() {
    LiveData<Boolean> loadingData = getViewModel().getLoading();
    final class LoadingObserver extends Lambda implements Function1 {
      public LoadingObserver() {
        super(1);
      }

      public final void invoke(Boolean isLoading) {
        // A null loading value fails this check with an exception instead of being treated as
        // false.
        Intrinsics.checkNotNullExpressionValue(isLoading, "isLoading");
        if (isLoading.booleanValue()) {
          TokenLoginActivity.getLoadingDialogFrom(TokenLoginActivity.this).show();
        } else {
          TokenLoginActivity.getLoadingDialogFrom(TokenLoginActivity.this).dismiss();
        }
      }

      @Override
      public Object invoke(Object value) {
        invoke((Boolean)value);
        return Unit.INSTANCE;
      }
    }
    final Function1 loadingObserver = new LoadingObserver();
    // With the activity as lifecycle owner, values arrive only while it is at least started, and
    // the observer is removed when it is destroyed.
    loadingData.observe(this, value -> observeLoading(loadingObserver, value));
  }

  /**
   * Bridges a LiveData observer to the Kotlin function; the three adapters at the end of the class
   * do the same for the other streams.
   */
  public static final void observeLoading(Function1 observer, Object value) {
    Intrinsics.checkNotNullParameter(observer, "observer");
    observer.invoke(value);
  }

  @Override
  public void initViews() {}
  
  public final void setupBinding() {
    TokenLoginBinding tokenLoginBinding = TokenLoginBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(tokenLoginBinding, "inflate(layoutInflater)");
    binding = tokenLoginBinding;
    if (tokenLoginBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      tokenLoginBinding = null;
    }
    ConstraintLayout constraintLayout = tokenLoginBinding.getRoot();
    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
    // The binding root becomes the whole content of the activity.
    setContentView(constraintLayout);
  }
  
  public final void setupTokenInput() {
    TokenLoginBinding tokenLoginBinding = binding;
    if (tokenLoginBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      tokenLoginBinding = null;
    }
    TextView textView = tokenLoginBinding.tokenInput;
    Intrinsics.checkNotNullExpressionValue(textView, "binding.tokenInput");
    textView.addTextChangedListener((TextWatcher)(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable text) {
        TokenLoginViewModel viewModel = TokenLoginActivity.getViewModelFrom(TokenLoginActivity.this);
        String it = text == null ? null : text.toString();
        // A null Editable is sent as an empty string, so the view model never receives null.
        String str = it == null ? "" : it;
        // Sent after every edit, so the view model sees each step; typing abc sends a, then ab,
        // then abc.
        viewModel.setToken(str);
      }
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
    }));
  }
  
  public final void setupEmailInput() {
    TokenLoginBinding tokenLoginBinding = binding;
    if (tokenLoginBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      tokenLoginBinding = null;
    }
    TextView textView = tokenLoginBinding.emailInput;
    Intrinsics.checkNotNullExpressionValue(textView, "binding.emailInput");
    textView.addTextChangedListener((TextWatcher)(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable text) {
        TokenLoginViewModel viewModel = TokenLoginActivity.getViewModelFrom(TokenLoginActivity.this);
        String it = text == null ? null : text.toString();
        String str = it == null ? "" : it;
        // The email field follows the same rule: each change is sent, and null becomes an empty
        // string.
        viewModel.setEmail(str);
      }
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
    }));
  }
  
  @Override
  public void setupComponent(BaseApplication applicationContext) {
    // No component setup is done here; only the argument is checked.
    Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
  }
  
  public final void bindObservers() {
    TokenLoginBinding tokenLoginBinding = binding;
    if (tokenLoginBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      tokenLoginBinding = null;
    }
    // A tap only asks the view model to log in; the outcome comes back through the loginSuccess
    // and errorMessage streams observed below.
    tokenLoginBinding.loginButton.setOnClickListener(view -> onLoginClicked(this, view));
    LiveData<Boolean> buttonEnabledData = getViewModel().getButtonEnabled();
    final class ButtonEnabledObserver extends Lambda implements Function1 {
      public ButtonEnabledObserver() {
        super(1);
      }

      public final void invoke(Boolean it) {
        TokenLoginBinding tokenLoginBinding = TokenLoginActivity.getBindingFrom(TokenLoginActivity.this);
        if (tokenLoginBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          tokenLoginBinding = null;
        }
        View view = tokenLoginBinding.loginButton;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The button's enabled state simply mirrors the value the view model publishes, and a null
        // value throws at the check above.
        view.setEnabled(it.booleanValue());
      }

      @Override
      public Object invoke(Object value) {
        invoke((Boolean)value);
        return Unit.INSTANCE;
      }
    }
    final Function1 buttonEnabledObserver = new ButtonEnabledObserver();
    buttonEnabledData.observe(this, value -> observeButtonEnabled(buttonEnabledObserver, value));
    LiveData<Session> loginSuccessData = getViewModel().getLoginSuccess();
    final class LoginSuccessObserver extends Lambda implements Function1 {
      public LoginSuccessObserver() {
        super(1);
      }

      public final void invoke(Session it) {
        // Sticky posting keeps the event in the bus for subscribers that register later, which
        // matters because this screen finishes straight afterwards.
        EventBus.getDefault().postSticky(new LoginSuccessEvent(it));
        TokenLoginActivity.this.finish();
      }

      @Override
      public Object invoke(Object value) {
        invoke((Session)value);
        return Unit.INSTANCE;
      }
    }
    final Function1 loginSuccessObserver = new LoginSuccessObserver();
    loginSuccessData.observe(this, value -> observeLoginSuccess(loginSuccessObserver, value));
    LiveData<ErrorMessageModel> errorData = getViewModel().getErrorMessage();
    final class ErrorObserver extends Lambda implements Function1 {
      public ErrorObserver() {
        super(1);
      }

      public final void invoke(ErrorMessageModel it) {
        final TokenLoginActivity tokenLoginActivity = TokenLoginActivity.this;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // Each error opens a dialog whose positive button retries through the view model, while
        // the negative button adds no action of its own.
        tokenLoginActivity.buildErrorDialog(tokenLoginActivity, it, new ErrorDialogListener() {
          @Override
          public void onPositiveClick() {
            TokenLoginViewModel viewModelFrom = TokenLoginActivity.getViewModelFrom(TokenLoginActivity.this);
            viewModelFrom.retry();
          }
          
          @Override
          public void onNegativeClick() {}
        });
      }

      @Override
      public Object invoke(Object value) {
        invoke((ErrorMessageModel)value);
        return Unit.INSTANCE;
      }
    }
    final Function1 errorObserver = new ErrorObserver();
    errorData.observe(this, value -> observeError(errorObserver, value));
  }

  public static final void onLoginClicked(TokenLoginActivity activity, View view) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    // Static handler for the login button that only calls login on the view model.
    activity.getViewModel().login();
  }

  public static final void observeButtonEnabled(Function1 observer, Object value) {
    Intrinsics.checkNotNullParameter(observer, "observer");
    observer.invoke(value);
  }

  public static final void observeLoginSuccess(Function1 observer, Object value) {
    Intrinsics.checkNotNullParameter(observer, "observer");
    observer.invoke(value);
  }

  public static final void observeError(Function1 observer, Object value) {
    Intrinsics.checkNotNullParameter(observer, "observer");
    observer.invoke(value);
  }
}
