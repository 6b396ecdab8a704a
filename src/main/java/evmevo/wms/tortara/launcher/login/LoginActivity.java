package evmevo.wms.tortara.launcher.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.koin.java.KoinJavaComponent;

import app.model.Session;
import app.model2.DownloadModel;
import app.scheduler.Schedulers;
import app.viewbinding.LoginActivityBinding;
import event.EventMessage;
import events.DownloadEvent;
import events.LoginSuccessEvent;
import evmevo.wms.tortara.launcher.R;
import evmevo.wms.tortara.launcher.applicationlist.ApplicationListActivity;
import evmevo.wms.tortara.launcher.login.auth.AuthStepFragment;
import evmevo.wms.tortara.launcher.login.auth.DesassociateService;
import evmevo.wms.tortara.launcher.login.download.DownloadStepFragment;
import evmevo.wms.tortara.launcher.login.sso.SsoStepFragment;
import evmevo.wms.tortara.launcher.repository.LoginRepository;
import logging.AppLogger;

/**
 * The launcher's start screen: a ViewFlipper of login steps, starting with sign-in. The steps
 * report through the EventBus and this Activity, their one subscriber, moves to the next step;
 * after the last one the application list opens.
 */
public final class LoginActivity extends AppCompatActivity {

    /** Event codes of EventMessage and DownloadEvent. */
    public static final long CODE_LOADED = 0L;

    public static final long CODE_DONE = 2L;

    public LoginActivityBinding binding;

    /** The session the steps signed in with; null until sign-in. */
    public Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = LoginActivityBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // The page is added on every creation, before any fragment, because the fragment manager
        // needs the container in the view to restore a fragment into it after a re-creation.
        addStepContainer(R.id.login_auth_step);
        // On a re-creation the fragment manager restores the sign-in fragment itself; adding it
        // again would put a second one in the same page.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment at once, so the SSO replace or the download step
            // that follows finds it in place.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_auth_step, new AuthStepFragment())
                    .commitNow();
            // With downloads handed over in the intent, sign-in is skipped and the download step
            // shows at once.
            if (getIntent().hasExtra(ApplicationListActivity.EXTRA_DOWNLOADS)) {
                showDownloadStep();
            } else {
                showSsoStepIfOffered();
            }
        }
    }

    /**
     * The user/password step stands until the configured server answers; a server that gives the
     * address of an SSO sign-in page has the SSO step in its place.
     */
    public void showSsoStepIfOffered() {
        KoinJavaComponent.<LoginRepository>get(LoginRepository.class).getSsoUrl()
                .observeOn(Schedulers.getMainScheduler())
                .subscribe(url -> {
                    // An empty address means the server offers no SSO. The answer may come after
                    // the screen is gone or its state is saved, hence the isDestroyed check and
                    // the state-loss commit.
                    if (!url.isEmpty() && !isDestroyed()) {
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.login_auth_step, new SsoStepFragment())
                                .commitNowAllowingStateLoss();
                    }
                }, error -> AppLogger.warn("No SSO answer from the server: " + error));
    }

    /**
     * Each step lives in its own page of the flipper, under a fixed id so that the fragment
     * manager finds it again after a re-creation.
     */
    private FrameLayout addStepContainer(int id) {
        FrameLayout page = new FrameLayout(this);
        page.setId(id);
        this.binding.flipper.addView(page);
        return page;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart delivers pending sticky events on each return; unregistering in
        // onStop means stopped screens get no step events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        Object payload = message.getPayload();
        AppLogger.debug("Login step event " + message.getCode() + ": " + payload);
        if (payload instanceof Session) {
            this.session = (Session) payload;
            DesassociateService.IntentFactory.createIntent(this, this.session.getToken());
            // Only CODE_LOADED leads to the download step; any other code with a Session goes
            // straight to the application list.
            if (message.getCode() == CODE_LOADED) {
                showDownloadStep();
            } else {
                openApplicationList();
            }
        } else if (payload instanceof DownloadModel) {
            // The warehouse offers another launcher: the download step brings it first.
            showDownloadStep();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        this.session = event.getSession();
        openApplicationList();
    }

    /** Sticky: the token sign-in ends while this screen is stopped, and it goes on when back. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Removing the sticky event keeps the next onStart from replaying the sign-in and adding
        // another download page.
        EventBus.getDefault().removeStickyEvent(event);
        this.session = event.getSession();
        DesassociateService.IntentFactory.createIntent(this, this.session.getToken());
        showDownloadStep();
    }

    /**
     * The step after sign-in: the warehouse's applications are brought up to date.
     */
    public void showDownloadStep() {
        FrameLayout page = addStepContainer(R.id.login_download_step);
        DownloadStepFragment step = new DownloadStepFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.login_download_step, step)
                .commitNow();
        // The new page is the flipper's last child; looking it up by index shows it whatever pages
        // came before.
        this.binding.flipper.setDisplayedChild(this.binding.flipper.indexOfChild(page));
        // The desktop's confirmed downloads, or none: the warehouse's applications.
        step.handleApplications(getIntent().getParcelableArrayListExtra(ApplicationListActivity.EXTRA_DOWNLOADS));
    }

    /**
     * The end of the login: the application list.
     */
    public void openApplicationList() {
        startActivity(new Intent(this, ApplicationListActivity.class));
        // finish removes the login from the back stack, so back from the list does not return
        // here.
        finish();
    }

    /**
     * The step now shown.
     */
    public Fragment getCurrentStep() {
        // This holds because every page has the id of its fragment container; a page without a
        // fragment gives null.
        int id = this.binding.flipper.getCurrentView().getId();
        return getSupportFragmentManager().findFragmentById(id);
    }
}
