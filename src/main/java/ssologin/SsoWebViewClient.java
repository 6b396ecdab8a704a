package ssologin;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dialog.ErrorDialogListener;

/**
 * Watches the SSO step's WebView: the sign-in page's redirect that carries a code is not followed
 * but handed to the step, a finished page is shown, and a page that fails to load offers a retry.
 */
public final class SsoWebViewClient extends WebViewClient {
    private final SsoStepView view;

    public SsoWebViewClient(SsoStepView view) {
        this.view = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Any navigation whose query has a code parameter is taken as the sign-in answer.
        String code = Uri.parse(url).getQueryParameter("code");
        if (code == null) {
            // False lets the WebView follow the link itself.
            return false;
        }
        this.view.submitCode(code);
        // True stops the WebView, so the redirect target is never loaded.
        return true;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // This ends the spinner shown by showLoading.
        this.view.showWebView();
    }

    /**
     * Called for the page itself (not for its parts): Try again asks for the page again, Cancel
     * leaves the step as it is.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.view.showRetryDialog(new ErrorDialogListener() {
            @Override
            public void onPositiveClick() {
                SsoWebViewClient.this.view.refresh();
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }
}
