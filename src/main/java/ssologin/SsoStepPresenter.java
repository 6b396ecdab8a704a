package ssologin;

import org.greenrobot.eventbus.EventBus;

import app.model.ErrorMessageModel;
import app.scheduler.Schedulers;
import app.ui.ErrorHandler;
import event.EventMessage;
import evmevo.wms.tortara.launcher.login.LoginActivity;
import evmevo.wms.tortara.launcher.repository.LoginRepository;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter of the SSO login step: asks the server where its SSO sign-in page is and has the view
 * load it, then signs in through the LoginRepository (which keeps the session) with the code the
 * page hands back, and hands the session on as the user/password step does.
 */
public final class SsoStepPresenter implements ErrorHandler<SsoStepView> {

    private final LoginRepository loginRepository;

    /**
     * One container holds every request, so detach drops them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private SsoStepView view;

    public SsoStepPresenter(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }

    @Override
    public SsoStepView getView() {
        // A call made before setView or after the view is cleared fails here with a clear message.
        if (this.view == null) {
            throw new IllegalStateException("The view is not attached");
        }
        return this.view;
    }

    @Override
    public void setView(SsoStepView view) {
        this.view = view;
    }

    @Override
    public void showError(Throwable exception) {
        // Java cannot inherit the Kotlin interface's default bodies, so it forwards to
        // DefaultImpls.
        ErrorHandler.DefaultImpls.showError(this, exception);
    }

    @Override
    public ErrorMessageModel mapException(Throwable exception) {
        return ErrorHandler.DefaultImpls.mapException(this, exception);
    }

    /**
     * A new step starts without the cookies of an earlier SSO sign-in (the view clears them and
     * then calls onCookiesCleared); a restored step keeps them and only loads the page again.
     */
    public final void onViewCreated(boolean restored) {
        if (restored) {
            refresh();
        } else {
            // The page is not loaded here; it loads once the view calls onCookiesCleared.
            getView().clearSessionCookies();
        }
    }

    public final void onCookiesCleared() {
        refresh();
    }

    /**
     * Loads the sign-in page at the address the server gives now.
     */
    public final void refresh() {
        getView().showLoading();
        // The answer is moved to the main thread before it touches the view.
        this.disposables.add(this.loginRepository.getSsoUrl()
                .observeOn(Schedulers.getMainScheduler())
                .subscribe(url -> getView().loadUrl(url),
                        error -> getView().showError(mapException(error))));
    }

    /**
     * Signs in with the page's code; the session goes on to the next step like the user/password
     * step's (EventMessage code 0), a refused code is shown and the page stays.
     */
    public final void submitCode(String code) {
        getView().showLoading();
        // On success the spinner is left as it is because the next step takes over. Only a failure
        // changes this step's view.
        this.disposables.add(this.loginRepository.loginSso(code)
                .observeOn(Schedulers.getMainScheduler())
                .subscribe(session -> EventBus.getDefault().post(new EventMessage(LoginActivity.CODE_LOADED, session)),
                        error -> {
                            // The page is shown again first, so the error appears over the sign-in
                            // page and the page can be tried again.
                            getView().showWebView();
                            getView().showError(mapException(error));
                        }));
    }

    /**
     * The step's view is gone: answers still on their way are dropped.
     */
    public final void detach() {
        // clear, unlike dispose, keeps the container usable, so later refresh or submitCode calls
        // are still tracked.
        this.disposables.clear();
    }
}
