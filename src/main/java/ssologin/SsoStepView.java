package ssologin;

import app.dialog.ErrorDialogListener;
import app.model.ErrorMessageModel;
import app.ui.BaseView;

/**
 * The SSO login step as its presenter and its WebView client see it: the server's sign-in page in
 * a WebView, a spinner while it loads or while a code is checked, and the error and retry dialogs.
 */
public interface SsoStepView extends BaseView {
    void showLoading();

    void showWebView();

    void loadUrl(String url);

    void showError(ErrorMessageModel errorMessageModel);

    void showRetryDialog(ErrorDialogListener tryAgain);

    /**
     * The view must call the presenter's onCookiesCleared when done, or the page never loads.
     */
    void clearSessionCookies();

    /**
     * SsoWebViewClient calls this from the retry dialog.
     */
    void refresh();

    /**
     * SsoWebViewClient calls this with the code taken from the redirect.
     */
    void submitCode(String code);
}
