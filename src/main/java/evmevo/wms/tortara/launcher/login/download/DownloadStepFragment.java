/*
 * Runs an application download-and-install step as a fragment that shows a list of applications
 * and starts the system installer or uninstaller for a presenter resolved lazily from Koin. The
 * presenter drives the screen through DownloadView callbacks. List calls redraw the adapter,
 * showInstallStep and showUninstall launch system activities whose result codes go back through
 * reportInstallResult and reportUninstallResult, and showDownloading starts a main-thread check
 * that repeats every 1.5 s while isWaitingForInstall is true. Presenter state is saved to and
 * restored from the bundle key "download_instance". On completion finishDownload posts a
 * DownloadEvent on the default EventBus, while prompts appear as a MaterialDialog whose dismissal
 * fires the next presenter request.
 */
package evmevo.wms.tortara.launcher.login.download;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseApplication;

import mvp.BaseMvpFragment;

import app.model.ErrorMessageModel;
import app.model.Session;

import app.ui.ErrorHandler;
import app.ui.SessionManager;

import app.viewbinding.DownloadStepBinding;

import com.afollestad.materialdialogs.MaterialDialog;

import app.downloads.DownloadListAdapter;
import app.downloads.DownloadView;

import events.DownloadEvent;

import evmevo.wms.tortara.launcher.R;
import evmevo.wms.tortara.launcher.login.LoginActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import kotlin.text.StringsKt;

import logging.AppLogger;

import app.model2.ApplicationInfoModel;
import app.model2.DownloadApplicationInfoModel;

import org.greenrobot.eventbus.EventBus;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import storage.DownloadDirectory;

/**
 * The fragment is its own DownloadView: provideView returns this, and providePresenter returns the
 * lazily resolved DownloadStepPresenter.
 */
public final class DownloadStepFragment extends BaseMvpFragment<DownloadView> implements DownloadView {

    public static final Companion INSTANCE = new Companion(null);

    /**
     * Assigned in onCreateView, so any method that touches views needs onCreateView to have run
     * first.
     */
    public DownloadStepBinding binding;

    /**
     * Resolved from Koin once, on the first getPresenter call, with no qualifier or parameters;
     * SYNCHRONIZED makes concurrent first calls share one instance.
     */
    public final Lazy<DownloadStepPresenter> presenter =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                    new PresenterInjector(this, null, null));

    public final Lazy<SessionManager> sessionManager =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
                    new SessionManagerInjector(this, null, null));

    /**
     * Created on first use and shared by every list method; onViewCreated wires its install click
     * to InstallAction.
     */
    public final Lazy<DownloadListAdapter> adapter = LazyKt.lazy(AdapterInitializer.INSTANCE);

    /**
     * Bound to the main looper, so posted install checks run on the UI thread whatever thread
     * calls scheduleInstallCheck.
     */
    public final Lazy<Handler> handler = LazyKt.lazy(HandlerInitializer.INSTANCE);

    /**
     * Built by ApkInfoSupplier on first access, which calls requireActivity, so the first read
     * must happen while the fragment is attached.
     */
    public final Lazy<ApplicationInfoModel> downloadInfo =
            LazyKt.lazy(new ApkInfoSupplier());

    /**
     * registerForActivityResult has to be called before the fragment is created, which a field
     * initializer satisfies; the result is turned into a boolean for the presenter.
     */
    public final ActivityResultLauncher<Intent> installLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            (result) -> onInstallResult(DownloadStepFragment.this, result));

    public final ActivityResultLauncher<Intent> uninstallLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            (result) -> onUninstallResult(DownloadStepFragment.this, result));

    /**
     * Holds the last dialog from showErrorDialog so onSaveInstanceState can dismiss it; each new
     * dialog replaces the reference.
     */
    public MaterialDialog dialog;

    public final DownloadStepPresenter getPresenter() {
        return this.presenter.getValue();
    }

    public final SessionManager getSessionManager() {
        return this.sessionManager.getValue();
    }

    @NonNull
    @Override
    public DownloadView provideView() {
        return this;
    }

    @NonNull
    @Override
    public ErrorHandler<DownloadView> providePresenter() {
        return this.getPresenter();
    }

    @Override
    public void applyStyle(@NonNull BaseApplication applicationContext) {
        // Intentionally empty.
    }

    @Override
    public boolean isDisposed() {
        // The view counts as unavailable when it is detached or has no activity. The presenter
        // can check this before calling back into the view.
        return this.isDetached() || this.getActivity() == null;
    }

    @Override
    public void onError(@NonNull ErrorMessageModel errorMessageModel) {
        this.showErrorMessage(errorMessageModel, null);
    }

    @Override
    public void showApplicationList(@NonNull List<DownloadApplicationInfoModel> applicationInfoModel) {
        // Replaces the adapter's items with the given list; clearApps relies on this by passing an
        // empty list.
        this.getAdapter().setItems(applicationInfoModel);
    }

    @Override
    public void updateDownloadIndex(int index) {
        // Redraws one row; index must be a valid adapter position for the current item list.
        this.getAdapter().notifyItemChanged(index);
    }

    @Override
    public void refreshView() {
        this.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void finishDownload() {
        // Sends the completion code LoginActivity.CODE_DONE together with the current session to
        // whatever subscribers are registered on the default bus; the fragment itself does nothing
        // more.
        EventBus.getDefault().post(new DownloadEvent(LoginActivity.CODE_DONE,
                this.getSessionManager().getSession()));
    }

    @Override
    public void showInstallStep(@NonNull DownloadApplicationInfoModel
                                           downloadApplicationInfoModel) {
        AppLogger.Companion.debug("Installing the application: "
                + downloadApplicationInfoModel.getAppInfoModel() + " | download: "
                + downloadApplicationInfoModel.getDownloadInfoModel());
        // The local APK path for this application comes from DownloadDirectory and is reused for
        // both URI forms below.
        String downloadDir = DownloadDirectory.Companion.getApkPath(
                downloadApplicationInfoModel.getAppInfoModel());
        Intent installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        // The read grant lets the installer open the content URI handed over on newer platforms.
        installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Asks the installer to return a result code, which onInstallResult turns into success or
        // failure.
        installIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        installIntent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(requireContext(), this.requireActivity()
                    .getPackageName() + ".provider", new File(downloadDir));
            installIntent.setData(apkUri);
        } else {
            downloadDir = String.format("file:///%s", Arrays.copyOf(new Object[]{downloadDir}, 1));
            Intrinsics.checkNotNullExpressionValue(downloadDir, "format(format, *args)");
            installIntent.setData(Uri.parse(downloadDir));
        }

        // If no activity can handle the intent, the launcher is not started, only a warning is
        // logged, and reportInstallResult is not called.
        if (installIntent.resolveActivity(this.requireActivity().getPackageManager()) != null) {
            this.installLauncher.launch(installIntent);
        } else {
            AppLogger.Companion.warn("THERE IS NO ACTIVITY TO HANDLE THE INSTALL PACKAGE INTENT");
        }
    }

    public final void handleApplications(List<ApplicationInfoModel> list) {
        // An empty list installs the launcher package, otherwise the given applications are uninstalled.
        if (list == null || list.isEmpty()) {
            DownloadStepPresenter downloadPresenter = this.getPresenter();
            Context context = requireContext();
            ApplicationInfoModel applicationInfo = this.getDownloadInfo();
            Session session = this.getSessionManager().getSession();
            // Throws NullPointerException when the session manager holds no session, before the
            // presenter is called.
            Intrinsics.checkNotNull(session);
            downloadPresenter.installApp(context, applicationInfo, session);
        } else {
            DownloadStepPresenter downloadPresenter = this.getPresenter();
            Context context = requireContext();
            downloadPresenter.uninstallApps(context, list);
        }
    }

    public final void showErrorDialog(int messageId, Function0<Unit> onCloseDialog) {
        // The close action hangs on the dismiss listener, not the button, so it runs on every
        // dismissal: the close button, back press, outside tap or a programmatic dismiss.
        this.dialog = new MaterialDialog.Builder(requireContext())
                .title(R.string.attention)
                .content(messageId)
                .positiveText(R.string.close)
                .dismissListener((dialog) -> onDialogDismissed(onCloseDialog, dialog))
                .build();
        dialog.show();
    }

    @Override
    public void showUninstalling() {
        // When this prompt closes, the presenter is asked to requestUninstall.
        this.showErrorDialog(R.string.application_uninstall_required,
                new UninstallRequiredAction());
    }

    @Override
    public void showUninstall(@NonNull ApplicationInfoModel applicationInfoModel) {
        AppLogger.Companion.debug("Uninstalling the application: " + applicationInfoModel);
        Intent uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        // The "package:" scheme URI names the package that the system uninstaller should remove.
        uninstallIntent.setData(Uri.parse("package:" + applicationInfoModel.getPackageName()));
        // Requests a result code so onUninstallResult can report success or failure.
        uninstallIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        this.uninstallLauncher.launch(uninstallIntent);
    }

    @Override
    public void showInstallError() {
        // When this prompt closes, the presenter is asked to requestInstall.
        this.showErrorDialog(R.string.application_installation_required,
                new InstallRequiredAction());
    }

    @Override
    public void showDownloading() {
        // Starts the repeating install check; onInstallRetry keeps rescheduling it while the
        // presenter reports it is waiting.
        this.scheduleInstallCheck();
    }

    // The list-screen half of DownloadView. The download step's presenter does not call these;
    // they act on the step's own list.
    @Override
    public void showLoading() {
        // Reads binding directly, so it must not be called before onCreateView.
        this.binding.mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        this.binding.mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showApps(@NonNull List<DownloadApplicationInfoModel> list) {
        this.showApplicationList(list);
    }

    @Override
    public void updateApp(@NonNull ApplicationInfoModel applicationInfoModel) {
        this.refreshView();
    }

    @Override
    public boolean isEmpty() {
        // Empty means the adapter currently holds zero items, whatever the presenter holds.
        return this.getAdapter().getItemCount() == 0;
    }

    @Override
    public void showEmpty() {
        this.clearApps();
    }

    @Override
    public void onRetry() {
        // Same presenter call as pull-to-refresh, but without the spinner reset or exception
        // logging that onRefresh adds.
        this.getPresenter().refreshStatus();
    }

    @Override
    public void setSortOrder(int i) {
        // The step keeps the presenter's download order.
    }

    @Override
    public void removeApp(@NonNull DownloadApplicationInfoModel downloadApplicationInfoModel) {
        // Redraws every row instead of removing one; the adapter's item list itself is left
        // unchanged here.
        this.refreshView();
    }

    @Override
    public void clearApps() {
        this.showApplicationList(java.util.Collections.emptyList());
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        AppLogger.Companion.debug("onCreateView DownloadStepFragment");
        // Inflated without attaching to container, because the fragment manager attaches the
        // returned root itself.
        DownloadStepBinding binding = DownloadStepBinding.inflate(getLayoutInflater(),
                container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, container, false)");
        this.binding = binding;
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The install click is set before the adapter is attached to the RecyclerView, so every
        // bound row already has it.
        this.getAdapter().setOnInstallClick(new InstallAction());
        this.showVersion();
        DownloadStepBinding binding = this.binding;
        DownloadPresenter.DownloadState state = null;
        if (binding == null) {
            // Throws UninitializedPropertyAccessException if onCreateView did not assign binding;
            // the null assignment after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        RecyclerView recyclerView = binding.rvApplicationDownload;
        recyclerView.setAdapter(this.getAdapter());
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        Drawable dividerDrawable = ContextCompat.getDrawable(recyclerView.getContext(),
                R.drawable.divider_item_decoration);
        // getDrawable returns null for a missing resource, and this check turns that into an
        // immediate failure.
        Intrinsics.checkNotNull(dividerDrawable);
        dividerItemDecoration.setDrawable(dividerDrawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Tells the RecyclerView that adapter changes do not alter its own size, which skips a
        // relayout on item updates.
        recyclerView.setHasFixedSize(true);

        // The key must match the one written in onSaveInstanceState; on first creation state stays
        // null.
        if (savedInstanceState != null && savedInstanceState.containsKey("download_instance")) {
            // API 33 has a typed getParcelable; older versions read it untyped, and the instanceof
            // guard turns a value of another type into null instead of a ClassCastException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                state = savedInstanceState.getParcelable("download_instance",
                        DownloadPresenter.DownloadState.class);
            } else {
                Parcelable parcelable = savedInstanceState.getParcelable("download_instance");
                if (!(parcelable instanceof DownloadPresenter.DownloadState)) {
                    parcelable = null;
                }
                state = (DownloadPresenter.DownloadState) parcelable;
            }
        }

        DownloadStepBinding finalBinding = binding;

        // The listener captures the already checked binding rather than rereading the field.
        binding.mSwipeRefreshLayout.setOnRefreshListener(() ->
                onRefresh(finalBinding, this));

        // Called last so the adapter and list are ready before the presenter pushes items; it
        // receives null when nothing was saved.
        this.getPresenter().restoreState(state);
    }

    public static final void onInstallResult(DownloadStepFragment fragment, ActivityResult result) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Only RESULT_OK counts as success; RESULT_CANCELED or any other code reports false.
        boolean success = result.getResultCode() == Activity.RESULT_OK;
        fragment.getPresenter().reportInstallResult(success);
    }

    public static final void onUninstallResult(DownloadStepFragment fragment, ActivityResult result) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        boolean success = result.getResultCode() == Activity.RESULT_OK;
        fragment.getPresenter().reportUninstallResult(success);
    }

    public static final void onInstallRetry(DownloadStepFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Forms the polling loop: every 1500 ms it reschedules itself while isWaitingForInstall is
        // true, and it ends once that returns false or onDestroy clears the handler.
        if (fragment.getPresenter().isWaitingForInstall()) {
            fragment.scheduleInstallCheck();
        }
    }

    public static final void onDialogDismissed(Function0<Unit> onCloseDialog, DialogInterface dialog) {
        // The dialog argument is ignored; only the supplied close action runs.
        Intrinsics.checkNotNullParameter(onCloseDialog, "$onCloseDialog");
        onCloseDialog.invoke();
    }

    public static final void onRefresh(DownloadStepBinding binding, DownloadStepFragment fragment) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The spinner is cleared at once, so a showLoading call made by the presenter during the
        // refresh can turn it back on.
        if (binding.mSwipeRefreshLayout.isRefreshing()) {
            binding.mSwipeRefreshLayout.setRefreshing(false);
        }

        // Any exception from the presenter is logged instead of propagating out of the refresh
        // listener.
        try {
            fragment.getPresenter().refreshStatus();
        } catch (Exception ex) {
            AppLogger.Companion.error(ex);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);

        // A null result writes no key, so the next onViewCreated passes null to restoreState.
        Parcelable savedState = this.getPresenter().saveInstanceState();
        if (savedState != null) {
            outState.putParcelable("download_instance", savedState);
        }

        // Dismissing before recreation keeps the dialog from outliving the fragment's window;
        // because the close action is on the dismiss listener, this also runs that action.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }

    public final void showVersion() {
        DownloadStepBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The same version text is built into the APK file name in ApkInfoSupplier, so the two
        // must change together.
        binding.rvDesktopApplicationFooter.versionTextView.setText("v2.02.010");
    }

    public final DownloadListAdapter getAdapter() {
        return this.adapter.getValue();
    }

    public final Handler getHandler() {
        return this.handler.getValue();
    }

    public final ApplicationInfoModel getDownloadInfo() {
        return this.downloadInfo.getValue();
    }

    /**
     * Posted checks are removed when the fragment is destroyed (onDestroy).
     */
    public final void scheduleInstallCheck() {
        // Uses the main-thread handler, so onInstallRetry runs on the UI thread after a 1500 ms
        // delay.
        this.getHandler().postDelayed(() ->
                onInstallRetry(this), 1500L);
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, which ends the install polling
        // loop before the fragment goes away.
        this.getHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Builds the descriptor for this app's own APK from the last segment of the package name. For
     * example, "a.b.launcher" gives "launcher-release-2.02.010.apk".
     */
    private final class ApkInfoSupplier extends Lambda<ApplicationInfoModel>
            implements Function0<ApplicationInfoModel> {

        ApkInfoSupplier() {
            super(0);
        }

        @Override
        public final ApplicationInfoModel invoke() {
            String packageName = requireActivity().getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "requireActivity().packageName");
            String packageApk = requireActivity().getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageApk, "requireActivity().packageName");
            // lastIndexOf searches backward from the last character; with no dot it returns -1, so
            // substring(0) keeps the whole name.
            packageName = packageName.substring(StringsKt.lastIndexOf(packageApk, '.', StringsKt.getLastIndex(packageApk),
                    false) + 1);
            Intrinsics.checkNotNullExpressionValue(packageName, "this as java.lang.String).substring(startIndex)");
            packageApk = packageName + "-release-2.02.010.apk";
            // The file name serves both as the parsed Uri and as the second argument; the
            // remaining constructor arguments are left unset.
            return new ApplicationInfoModel(Uri.parse(packageApk), packageApk, null,
                    null, null, null, null, false, 252, null);
        }
    }

    public static final class AdapterInitializer extends Lambda<DownloadListAdapter>
            implements Function0<DownloadListAdapter> {
        public static final AdapterInitializer INSTANCE = new AdapterInitializer();

        public AdapterInitializer() {
            super(0);
        }

        @Override
        public final DownloadListAdapter invoke() {
            // Runs once, when the adapter Lazy is first read.
            return new DownloadListAdapter();
        }
    }

    public static final class HandlerInitializer extends Lambda<Handler>
            implements Function0<Handler> {
        public static final HandlerInitializer INSTANCE = new HandlerInitializer();

        public HandlerInitializer() {
            super(0);
        }

        @Override
        public final Handler invoke() {
            // Always bound to the main looper, so callbacks run on the UI thread.
            return new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Lazy initializer that fetches the presenter from the Koin container reached through the
     * owning component.
     */
    public static final class PresenterInjector extends Lambda<DownloadStepPresenter>
            implements Function0<DownloadStepPresenter> {
        public final ComponentCallbacks owner;
        public final Qualifier qualifier;
        public final Function0 parameters;

        @Override
        public final DownloadStepPresenter invoke() {
            ComponentCallbacks callbacks =
                    this.owner;
            Qualifier qualifier = this.qualifier;
            Function0 parameters =
                    this.parameters;
            // Koin throws if no DownloadStepPresenter definition matches the class and qualifier;
            // the null qualifier selects the unnamed definition.
            Object instance = ComponentCallbackExtKt.getKoin(callbacks).get(Reflection
                    .getOrCreateKotlinClass(DownloadStepPresenter.class), qualifier, parameters);
            return (DownloadStepPresenter)instance;
        }

        public PresenterInjector(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.owner = owner;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }
    }

    /**
     * Same lookup as PresenterInjector, for SessionManager.
     */
    public static final class SessionManagerInjector extends Lambda<SessionManager>
            implements Function0<SessionManager> {
        public final ComponentCallbacks owner;
        public final Qualifier qualifier;
        public final Function0 parameters;

        @Override
        public final SessionManager invoke() {
            ComponentCallbacks callbacks =
                    this.owner;
            Qualifier qualifier = this.qualifier;
            Function0 parameters =
                    this.parameters;
            // Fails in the same way if SessionManager has no Koin definition.
            Object instance = ComponentCallbackExtKt.getKoin(callbacks).get(Reflection
                    .getOrCreateKotlinClass(SessionManager.class), qualifier, parameters);
            return (SessionManager)instance;
        }

        public SessionManagerInjector(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.owner = owner;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Close action for the uninstall prompt; Function0 needs invoke to return Unit.
     */
    private final class UninstallRequiredAction extends Lambda implements Function0 {

        UninstallRequiredAction() {
            super(0);
        }

        public final void perform() {
            DownloadStepFragment.this.getPresenter().requestUninstall();
        }

        @Override
        public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
        }
    }

    /**
     * Adapter install-click handler: installs this app's own APK for the current session and
     * throws NullPointerException if no session exists.
     */
    private final class InstallAction extends Lambda implements Function0 {

        InstallAction() {
            super(0);
        }

        public final void perform() {
            DownloadStepPresenter downloadPresenter = DownloadStepFragment.this.getPresenter();
            Context context = DownloadStepFragment.this.requireContext();
            ApplicationInfoModel applicationInfo = DownloadStepFragment.this.getDownloadInfo();
            Session session = DownloadStepFragment.this.getSessionManager().getSession();
            Intrinsics.checkNotNull(session);
            downloadPresenter.installApp(context, applicationInfo, session);
        }

        @Override
        public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
        }
    }

    /**
     * Close action for the install prompt; it asks the presenter to requestInstall.
     */
    private final class InstallRequiredAction extends Lambda implements Function0 {

        InstallRequiredAction() {
            super(0);
        }

        public final void perform() {
            DownloadStepFragment.this.getPresenter().requestInstall();
        }

        @Override
        public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
        }
    }

}
