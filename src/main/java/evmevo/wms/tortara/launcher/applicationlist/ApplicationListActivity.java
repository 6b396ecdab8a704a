/*
 * The launcher desktop, acting as the DesktopView that ApplicationListPresenter drives.
 * setupComponent must run before initViews, because initViews hands this view to the presenter and
 * starts the loading. From then on the presenter calls back into the view methods to pick grid or
 * list, fill an adapter, set the footer text, and show dialogs, errors, the NPS survey and the
 * tutorial. A row tap is resolved through the screen state's app list by adapter position. Leaving
 * for LoginActivity (sign-out, server change, a push-ordered sign-out or confirmed downloads)
 * always finishes this screen.
 */
package evmevo.wms.tortara.launcher.applicationlist;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tortara.library.satisfaction.views.view.EvaluationActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.AppAdapter;
import app.adapter.DesktopAppAdapter;
import app.adapter.DesktopView;
import app.base.BaseApplication;
import app.config.ServerSettings;
import app.launcher.IntentExtensionsKt;
import app.launcher.UnifiedApplicationResolver;
import app.model.UnifiedApplicationInfoModel;
import app.model.ApplicationItem;
import app.model.DesktopApplicationModel;
import app.model.ErrorMessageModel;
import app.model.Session;
import app.model2.ApplicationInfoModel;
import app.model2.ApplicationsViewModel;
import app.model2.ConfigurationModel;
import app.model2.DownloadModel;
import app.ui.BaseActivity;
import app.viewbinding.ApplicationListActivityBinding;
import evmevo.wms.tortara.launcher.R;
import evmevo.wms.tortara.launcher.login.LoginActivity;
import evmevo.wms.tortara.launcher.push.PushNotification;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.AppLogger;
import login.AuthPresenter;
import adapters.BaseListAdapter;
import app.tutorial.TutorialDialog;
import app.tutorial.TutorialReadStatus;
import app.tutorial.TutorialRequest;

import static org.koin.java.KoinJavaComponent.get;

/**
 * The launcher's desktop after sign-in: the session user's applications as a grid or a list, the
 * user and the launcher's version in the footer. Its presenter decides what it shows; a tapped
 * application is opened through the presenter, and the toolbar switches grid/list, changes the
 * server and signs out.
 */
public final class ApplicationListActivity extends BaseActivity implements DesktopView {
    /** The downloads confirmed on the desktop, for the download step of LoginActivity. */
    public static final String EXTRA_DOWNLOADS = "EXTRA_DOWNLOADS";

    public ApplicationListActivityBinding binding;
    private ApplicationListPresenter presenter;
    /**
     * Kept in the activity's ViewModel store, so its app list outlives a configuration change. A
     * tapped row indexes this list by adapter position, so the list must be in the same order as
     * the adapter's items.
     */
    private ApplicationsViewModel screenState;
    /**
     * Both adapters live as long as the activity: updateApplications picks one by the grid flag,
     * and clearApplications empties both.
     */
    private final AppAdapter gridAdapter = new AppAdapter();
    private final DesktopAppAdapter listAdapter = new DesktopAppAdapter();
    private TextView emptyView;
    private MaterialDialog dialog;
    private MaterialDialog loadingDialog;
    /**
     * Filled by showRequiredDownloads and read by openDownloads when the user confirms. If the
     * presenter calls showConfirmation without that step, an empty list is passed on.
     */
    private ArrayList<DownloadModel> downloads = new ArrayList<>();

    @Override
    public void setupComponent(BaseApplication appComponent) {
        // The presenter comes from Koin. The screen state is tied to this activity, so a
        // re-created activity gets the same instance back.
        presenter = get(ApplicationListPresenter.class);
        screenState = new ViewModelProvider(this).get(ApplicationsViewModel.class);
    }

    @Override
    public void initViews() {
        binding = ApplicationListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        emptyView = findViewById(R.id.tvDesktopApplicationEmpty);
        binding.toolbarTitleTextView.setText(R.string.app_name);
        binding.toolbar.inflateMenu(R.menu.application_list_menu);
        binding.toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        RecyclerView list = binding.desktopApplicationList;
        // The click handler is set on each row as it attaches rather than inside an adapter, so
        // one handler serves both the grid and the list adapter. The position is read at tap time,
        // after any rebinding.
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View row) {
                row.setOnClickListener(view -> presenter.openApplication(ApplicationListActivity.this,
                        screenState.getApps().get(list.getChildAdapterPosition(view))));
            }

            @Override
            public void onChildViewDetachedFromWindow(View row) {
            }
        });
        // setView comes first, so every presenter call below has a view to report to. initialize
        // gets the package name and the launcher's version name.
        presenter.setView(this);
        presenter.loadApplicationList(this);
        presenter.onNpsShowing(false);
        presenter.reloadApplications();
        presenter.initialize(getPackageName(), AuthPresenter.VERSION_NAME);
    }

    /**
     * The view-type item only toggles the layout and keeps the desktop open. Any other item stops
     * push notifications, then either resets the server or passes the signed-out message to
     * openLogin, and in both cases goes to LoginActivity. Returning true marks the item as
     * handled.
     */
    private boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_view_type) {
            presenter.toggleListViewType();
            return true;
        }
        PushNotification.Companion.stop(this);
        if (item.getItemId() == R.id.action_change_server) {
            presenter.resetServer();
        } else {
            presenter.openLogin(this, getString(R.string.signed_out));
        }
        // The desktop finishes after starting the login screen, so it is not left under it on the
        // back stack.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        return true;
    }

    /** Back on the desktop (the launcher's home) goes where the presenter says, never out of it. */
    @Override
    public void onBackPressed() {
        presenter.handleBackPress();
    }

    @Override
    public void onError(ErrorMessageModel errorMessageModel) {
        showDefaultErrorMessage(errorMessageModel, null);
    }

    @Override
    public HashMap<String, UnifiedApplicationInfoModel> getApplicationsMap() {
        // A fresh map is built on each call, keyed by String, from what UnifiedApplicationResolver
        // finds on the device.
        return UnifiedApplicationResolver.INSTANCE.loadUnifiedApplications(this);
    }

    @Override
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }

    /** The presenter passes the signed-in user's login: the footer shows it. */
    @Override
    public void showUserName(String userName) {
        binding.footer.userNameTextView.setText(userName);
    }

    /** The presenter passes its grid choice: a grid or a list is laid out. */
    @Override
    public void setGridViewEnabled(boolean gridViewEnabled) {
        // The grid starts with 3 columns. setColumnCount can change this later, but only while the
        // grid layout manager is in place.
        binding.desktopApplicationList.setLayoutManager(gridViewEnabled ? new GridLayoutManager(this, 3) : new LinearLayoutManager(this));
    }

    @Override
    public void showError() {
        showError(R.string.error_default);
    }

    @Override
    public void reload() {
        // The cached apps are dropped, so they are not reused, and the presenter is told the NPS
        // survey is now showing.
        screenState.setApps(null);
        presenter.onNpsShowing(true);
    }

    @Override
    public void showEmptyState() {
        // This and showApplicationList are the two opposite states: exactly one of the list and
        // the empty text is visible.
        binding.desktopApplicationList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void showProgress() {
        // Progress and loading share one dialog, so hideProgress dismisses the same dialog that
        // showLoading opened.
        showLoading();
    }

    /** The presenter passes the launcher's version: the footer shows it. */
    @Override
    public void showVersion(String version) {
        binding.footer.versionTextView.setText("v" + version);
    }

    @Override
    public void hideLoading() {
        // Null until showLoading has run once, and only the dialog created last is held here.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void updateScreen() {
        refreshList();
    }

    /** The presenter passes its grid choice as the flag: the grid or the list adapter shows the apps. */
    @Override
    public void updateApplications(List<DesktopApplicationModel> desktopApplications, boolean gridViewEnabled) {
        BaseListAdapter<DesktopApplicationModel, ?> adapter = gridViewEnabled ? gridAdapter : listAdapter;
        adapter.setItems(desktopApplications);
        // The adapter is set again on each update, so switching between grid and list takes effect
        // with the new data.
        binding.desktopApplicationList.setAdapter(adapter);
    }

    @Override
    public List<DesktopApplicationModel> filterApplications(List<ApplicationItem> applications, HashMap<String, UnifiedApplicationInfoModel> applicationsMap, Function1<? super ApplicationItem, Boolean> filter) {
        return UnifiedApplicationResolver.INSTANCE.resolveProcesses(this, applications, applicationsMap, filter);
    }

    @Override
    public void setColumnCount(Integer columns) {
        // In list mode the call does nothing. With a grid, setColumnCount(4) changes 3 columns
        // into 4.
        if (binding.desktopApplicationList.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) binding.desktopApplicationList.getLayoutManager()).setSpanCount(columns);
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void scrollToTop() {
        binding.desktopApplicationList.scrollToPosition(0);
    }

    /** Confirming sends the pending downloads to the download step of the login screen. */
    @Override
    public void showConfirmation(String title, String description, ArrayList<String> downloadList) {
        // The body is the description followed by one download title per line: description "X"
        // with titles [A, B] shows "X\nA\nB". The dialog is held so that dismissDialog can close
        // it.
        dialog = new MaterialDialog.Builder(this).title(title)
                .content(description + "\n" + String.join("\n", downloadList))
                .positiveText(R.string.download).negativeText(R.string.cancel)
                .onPositive((materialDialog, action) -> openDownloads()).show();
    }

    private void openDownloads() {
        // Each pending DownloadModel is wrapped as a parcelable ApplicationInfoModel.
        // LoginActivity sees EXTRA_DOWNLOADS and goes straight to its download step with these.
        ArrayList<ApplicationInfoModel> applications = new ArrayList<>();
        for (DownloadModel download : downloads) {
            applications.add(new ApplicationInfoModel(download));
        }
        startActivity(new Intent(this, LoginActivity.class).putParcelableArrayListExtra(EXTRA_DOWNLOADS, applications));
        finish();
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) dialog.dismiss();
    }

    /** The downloads the chosen application needs first, offered for download. */
    @Override
    public void showRequiredDownloads(ArrayList<DownloadModel> prerequisites) {
        // Kept for openDownloads, since the dialog itself carries only the titles.
        downloads = prerequisites;
        ArrayList<String> titles = new ArrayList<>();
        for (DownloadModel download : prerequisites) {
            titles.add(download.getTitle());
        }
        showConfirmation(getString(R.string.update_required_title), getString(R.string.update_required_message), titles);
    }

    @Override
    public void restoreState() {
        scrollToTop();
    }

    @Override
    public ApplicationsViewModel getScreenState() {
        return screenState;
    }

    /** Starts the application's package with the session, the server and the presenter's values as extras. */
    @Override
    public void launchApplication(Session session, DesktopApplicationModel desktopApplicationModel, ConfigurationModel configurationModel, Map<String, ? extends Object> params, long theme) {
        // getType is used as the package name. The lookup is null when that package has no launch
        // intent, for example when it is not installed, and then an error is shown instead.
        Intent intent = getPackageManager().getLaunchIntentForPackage(desktopApplicationModel.getType());
        if (intent == null) {
            showError(R.string.application_unavailable);
            return;
        }
        ServerSettings settings = get(ServerSettings.class);
        // The server base URL comes from ServerSettings in Koin and is added with the session, the
        // application, the params and the theme.
        IntentExtensionsKt.putApplicationExtras(intent, get(Gson.class), session, desktopApplicationModel,
                settings.getBaseUrl(), params, theme);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // An indeterminate dialog that cannot be cancelled, so the user cannot tap through while
        // the presenter is working.
        loadingDialog = new MaterialDialog.Builder(this).content(R.string.please_wait).progress(true, 0).cancelable(false).show();
    }

    @Override
    public void showError(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void refreshList() {
        // There is no adapter until the first updateApplications, and before that the refresh does
        // nothing.
        if (binding.desktopApplicationList.getAdapter() != null) {
            binding.desktopApplicationList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void clearApplications() {
        // Both adapters are emptied, so switching layout afterwards cannot bring back the old
        // apps.
        screenState.setApps(null);
        gridAdapter.setItems(Collections.emptyList());
        listAdapter.setItems(Collections.emptyList());
    }

    @Override
    public void showApplicationList() {
        emptyView.setVisibility(View.GONE);
        binding.desktopApplicationList.setVisibility(View.VISIBLE);
    }

    @Override
    public void registerPush(String token, String pushBaseUrl, ArrayList<String> tags) {
        // The server's SHUTDOWN_SESSION signs out as the toolbar does, with its message.
        PushNotification.Companion.start(token, pushBaseUrl, tags, this, message -> {
            PushNotification.Companion.stop(this);
            presenter.openLogin(this, message);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showNps() {
        // The survey screen gets the presenter's NPS settings and environment, plus the question
        // text, under these keys.
        startActivity(new Intent(this, EvaluationActivity.class)
                .putExtra("SATISFACTION_DATA", presenter.getNpsSettings())
                .putExtra("QUESITON", getString(R.string.nps_question))
                .putExtra("ENVIRONMENT", presenter.getNpsEnvironment()));
    }

    /** The server asked for the tutorial (its answer arrives off the main thread): it is shown. */
    @Override
    public void showTutorial() {
        runOnUiThread(() -> {
            // Finishing the tutorial registers READ and skipping it registers NOT_READ, so both
            // ways of closing it report back to the server.
            TutorialDialog tutorial = new TutorialDialog(this, () -> registerTutorial(TutorialReadStatus.READ));
            tutorial.onTutorialSkipped = () -> registerTutorial(TutorialReadStatus.NOT_READ);
            tutorial.start();
        });
    }

    private Unit registerTutorial(TutorialReadStatus status) {
        // The request carries the package name, null, and the version name twice, with the status
        // code last.
        presenter.registerTutorial(new TutorialRequest(getPackageName(), null, AuthPresenter.VERSION_NAME,
                AuthPresenter.VERSION_NAME, status.getCode()));
        return Unit.INSTANCE;
    }

    @Override
    public void showServerSelection() {
        // Only the presenter decides whether the change-server item appears in the menu.
        binding.toolbar.getMenu().findItem(R.id.action_change_server).setVisible(true);
    }

    @Override
    public void hideServerSelection() {
        binding.toolbar.getMenu().findItem(R.id.action_change_server).setVisible(false);
    }
}
