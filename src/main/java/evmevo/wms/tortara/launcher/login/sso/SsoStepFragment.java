/*
 * Shows a single sign-on page in a web view and hands user actions and page events to a presenter,
 * which it gets from the dependency container on first use. Once the view exists, onViewCreated
 * tells the presenter whether state was restored and sets up the web view, and onDestroyView
 * detaches the presenter. The progress bar and web view take turns: showLoading hides the page,
 * and showWebView hides the spinner but reveals the page only while loadFailed is false.
 * showRetryDialog sets that flag, loadUrl clears it, and the retry dialog's buttons report back to
 * the caller's listener.
 */
package evmevo.wms.tortara.launcher.login.sso;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import app.base.BaseApplication;
import app.ui.ErrorHandler;
import app.viewbinding.SsoStepBinding;
import app.dialog.ErrorDialogListener;
import mvp.BaseMvpFragment;
import app.model.ErrorMessageModel;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import evmevo.wms.tortara.launcher.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import ssologin.SsoStepPresenter;
import ssologin.SsoStepView;
import ssologin.SsoWebViewClient;

public final class SsoStepFragment
  extends BaseMvpFragment<SsoStepView> implements SsoStepView {
  /**
   * Created under a lock on the first getPresenter call, so every caller gets the same presenter
   * instance for this fragment.
   */
  public final Lazy presenter;
  // Set when the SSO page failed to load, keeps the web view hidden until the next load
  public boolean loadFailed;
  /**
   * Assigned in onCreateView; every reader checks it for null and throws an uninitialized-property
   * exception, so calling the view methods before the view exists fails loudly.
   */
  public SsoStepBinding binding;
  
  public SsoStepFragment() {
    presenter = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SsoStepPresenterInitializer(this, null, null));
  }
  
  public final SsoStepPresenter getPresenter() {
    return (SsoStepPresenter)presenter.getValue();
  }
  
  @Override
  public ErrorHandler<SsoStepView> providePresenter() {
    return getPresenter();
  }
  
  public void refresh() {
    getPresenter().refresh();
  }
  
  public void submitCode(String code) {
    Intrinsics.checkNotNullParameter(code, "code");
    getPresenter().submitCode(code);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflates with the fragment's own inflater rather than the one passed in, and the root is
    // returned without being attached to the container.
    SsoStepBinding ssoStepBinding = SsoStepBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(ssoStepBinding, "inflate(layoutInflater)");
    binding = ssoStepBinding;
    if (ssoStepBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      ssoStepBinding = null;
    }
    return ssoStepBinding.getRoot();
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter is held by the fragment and outlives each view, so it is detached every time
    // the view goes away.
    getPresenter().detach();
  }
  
  public void showLoading() {
    SsoStepBinding ssoStepBinding = binding;
    if (ssoStepBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      ssoStepBinding = null;
    }
    // The spinner replaces the web view.
    ssoStepBinding.progressBar.setVisibility(View.VISIBLE);
    ssoStepBinding.webView.setVisibility(View.GONE);
  }
  
  public void showWebView() {
    SsoStepBinding ssoStepBinding = binding;
    if (ssoStepBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      ssoStepBinding = null;
    }
    ssoStepBinding.progressBar.setVisibility(View.GONE);
    // After a failed load only the spinner is removed, and the page stays hidden behind the retry
    // dialog.
    if (!loadFailed) {
      ssoStepBinding.webView.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public void showError(ErrorMessageModel errorMessageModel) {
    Intrinsics.checkNotNullParameter(errorMessageModel, "errorMessageModel");
    showErrorMessage(errorMessageModel, null);
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Passes true when the fragment is recreated from saved state and false on a first creation.
    getPresenter().onViewCreated(savedInstanceState != null);
    SsoStepBinding ssoStepBinding = binding;
    if (ssoStepBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      ssoStepBinding = null;
    }
    // Cached pages are cleared, including disk files, so the sign-on page is fetched fresh;
    // scripts are enabled and an SsoWebViewClient built around this fragment handles its loading.
    ssoStepBinding.webView.clearCache(true);
    ssoStepBinding.webView.getSettings().setJavaScriptEnabled(true);
    ssoStepBinding.webView.setWebViewClient(new SsoWebViewClient(this));
  }
  
  @Override
  public void showRetryDialog(final ErrorDialogListener tryAgain) {
    Intrinsics.checkNotNullParameter(tryAgain, "tryAgain");
    // Set before showWebView so that call removes the spinner but keeps the web view hidden.
    loadFailed = true;
    showWebView();
    new MaterialDialog.Builder(requireContext())
      .positiveText(R.string.try_again)
      .negativeText(R.string.cancel)
      .title(R.string.error)
      .content(getString(R.string.error_load_login_sso_page))
      .onPositive((dialog, action) -> onTryAgainClick(tryAgain, dialog, action))
      .onNegative((dialog, action) -> onCancelClick(tryAgain, dialog, action))
      .show();
  }
  
  /**
   * Handles the positive button by forwarding to the listener; the dialog and action arguments are
   * checked non-null but otherwise unused.
   */
  public static final void onTryAgainClick(ErrorDialogListener tryAgain, MaterialDialog dialog, DialogAction action) {
    Intrinsics.checkNotNullParameter(tryAgain, "$tryAgain");
    Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
    Intrinsics.checkNotNullParameter(action, "<anonymous parameter 1>");
    tryAgain.onPositiveClick();
  }
  
  /**
   * The same pattern for the negative button.
   */
  public static final void onCancelClick(ErrorDialogListener tryAgain, MaterialDialog dialog, DialogAction action) {
    Intrinsics.checkNotNullParameter(tryAgain, "$tryAgain");
    Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
    Intrinsics.checkNotNullParameter(action, "<anonymous parameter 1>");
    tryAgain.onNegativeClick();
  }
  
  @Override
  public void loadUrl(String url) {
    // Cleared before loading so the next showWebView shows the page again.
    loadFailed = false;
    SsoStepBinding ssoStepBinding = binding;
    if (ssoStepBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      ssoStepBinding = null;
    }
    // String.valueOf turns a null url into the text "null" rather than throwing.
    ssoStepBinding.webView.loadUrl(String.valueOf(url));
  }
  
  public void clearSessionCookies() {
    // Removal runs asynchronously; once it is done, flush writes the cookie store to disk before
    // the presenter is told, so its reload sends no old session cookie.
    CookieManager.getInstance().removeAllCookies(removed -> {
      CookieManager.getInstance().flush();
      showLoading();
      getPresenter().onCookiesCleared();
    });
  }
  
  @Override
  public SsoStepView provideView() {
    // The fragment itself is the view the presenter drives.
    return this;
  }
  
  @Override
  public void applyStyle(BaseApplication applicationContext) {
    // Applies no styling; it only checks that the argument is non-null.
    Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
  }
}
