/*
 * Runs a staged app-update flow for a view. It turns the session's warehouse apps into download
 * entries and keeps only those the user's processes allow, or only the launcher when its compare
 * result is positive. It then sorts them into three shared lists: entries to download, downloaded
 * APKs awaiting install, and installed apps to uninstall first. installApp starts the flow, and
 * repeated isWaitingForInstall calls advance one download at a time; after downloads, the
 * uninstall queue is drained through showUninstall and reportUninstallResult, then the install
 * queue through showInstallStep and reportInstallResult. currentStep records the stage (0 not
 * started, 1 downloading, 2 uninstalling, 3 uninstall failed, 4 installing, 5 install failed) and
 * is saved and restored through DownloadState together with the lists and downloadIndex. setView
 * must come before any step, and most steps stop early once the view reports it is disposed.
 */
package evmevo.wms.tortara.launcher.login.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import app.model2.ApplicationInfoModel;
import app.model2.DownloadApplicationInfoModel;

import app.ui.SessionManager;

import app.download.AppDownloader;

import evmevo.wms.tortara.launcher.repository.LoginRepository;

import app.ui.InstalledVersionFinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.AppLogger;

import app.model.ApplicationItem;
import app.model.ErrorMessageModel;
import app.model.Session;
import app.model.UserApp;

import app.downloads.DownloadView;

import app.ui.ErrorHandler;

/**
 * Drives the download, uninstall and install steps for the applications the user can access.
 */
public final class DownloadPresenter implements DownloadStepPresenter{

    public static final Companion companion = new Companion(null);
    public final AppDownloader downloadRepository;
    public final LoginRepository loginRepository;
    /**
     * Stays 0 until processDownloadQueue, uninstallNext or showInstallationStep sets it;
     * installApp only acts while it is 0, so a running or restored flow is not started twice.
     */
    public int currentStep;
    /**
     * Entries shown in the view's application list and indexed by downloadIndex; apps already on
     * disk are also listed here, holding the empty download info.
     */
    public final Lazy applicationsToDownload = LazyKt.lazy(DownloadQueueInitializer.INSTANCE);
    /**
     * Install queue in install order: reportInstallResult removes from the head, so APKs found on
     * disk while queueing come before apps downloaded later.
     */
    public final Lazy applicationsDownloaded = LazyKt.lazy(DownloadedQueueInitializer.INSTANCE);
    /**
     * Installed apps whose version differs from the one to install, drained from index 0 by
     * reportUninstallResult; checkInstalledVersions never adds the launcher.
     */
    public final Lazy applicationsToUninstall = LazyKt.lazy(UninstallQueueInitializer.INSTANCE);
    /**
     * Entry being downloaded, taken from applicationsToDownload at downloadIndex; null before the
     * first queueDownload or once queueDownload ran past the end of the list.
     */
    public DownloadApplicationInfoModel currentDownload;
    public DownloadView view;
    /**
     * Absolute index into applicationsToDownload; left at -1 when processDownloadQueue finds
     * nothing pending.
     */
    public int downloadIndex;
    public final SessionManager sessionManager;

    public DownloadPresenter(LoginRepository loginRepository,
                             AppDownloader downloadRepository,
                             SessionManager mSessionManager){
        Intrinsics.checkNotNullParameter(loginRepository, "loginRepository");
        Intrinsics.checkNotNullParameter(downloadRepository, "downloadRepository");
        Intrinsics.checkNotNullParameter(mSessionManager, "mSessionManager");
        this.loginRepository = loginRepository;
        this.downloadRepository = downloadRepository;
        this.sessionManager = mSessionManager;
    }

    /**
     * Enters stage 4 for one downloaded entry; reportInstallResult then walks through the rest of
     * applicationsDownloaded.
     */
    public final void showInstallationStep(DownloadApplicationInfoModel downloadApp) {
        if (getView().isDisposed()) {
            AppLogger.Companion.info("The process was disposed");
            return;
        }
        this.currentStep = 4;
        getView().showInstallStep(downloadApp);
    }

    /**
     * Maps each UserApp to an ApplicationInfoModel whose URI comes from buildApkUri and whose href
     * is the file name, e.g. name app and version 1.2.0 give app-release-1.2.0.apk. An app whose
     * model fails to build is logged and left out, so the result can be shorter than the input.
     */
    public final List<ApplicationInfoModel> buildApplicationList(List<UserApp> warehouseApps) {
        List<ApplicationInfoModel> applications = new ArrayList<>();
        Iterator<UserApp> iterator = warehouseApps.iterator();

        while (iterator.hasNext()) {
            UserApp appInfo = iterator.next();
            String href = Uri.parse(
                    appInfo.getAppName() +
                            "-release-" +
                            appInfo.getVersion() +
                            ".apk")
                    .toString();
            Intrinsics.checkNotNullExpressionValue(href, "appInfoUri.toString()");

            try {
                ApplicationInfoModel application = new ApplicationInfoModel(
                        this.buildApkUri(appInfo.getAppName(), appInfo.getVersion()),
                        href, null, null, null,
                        null, null,
                        false, 252, null);
                applications.add(application);
            } catch (Exception e) {
                AppLogger.Companion.error(e,
                        "An error occurred while tried to parse this href: " + href +
                                ". The old Launcher was ignoring this kind of error.");
            }

        }

        return applications;
    }
    /**
     * Discards a failed download: deletes any partial APK, cancels the old download by id and
     * appends an entry with no download info, which queueDownload will start afresh.
     */
    public final void requeueFailedDownload(ApplicationInfoModel applicationInfo, AppDownloader.DownloadInfo downloadInfo) {
        this.downloadRepository.deleteApk(applicationInfo);
        this.downloadRepository.cancelDownload(downloadInfo.getDownloadId());
        this.getApplicationsToDownload().add(new DownloadApplicationInfoModel(applicationInfo));

    }

    /**
     * Must be called before any other step, since getView throws while view is unset.
     */
    @Override
    public void setView(DownloadView value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.view = value;
    }

    /**
     * Logs out on the server only when a session with a token exists, reporting the outcome
     * through onSignOutSuccess or SignOutErrorHandler; the local session is set to null whether or
     * not there was a token.
     */
    public final void signOut(){
        Session session = sessionManager.getSession();
        if (session != null) {
            String token = session.getToken();
            if (token != null) {
                loginRepository.logout(token)
                        .subscribe(DownloadPresenter::onSignOutSuccess,
                                error -> SignOutErrorHandler.INSTANCE.invoke(error));
            }
        }
        sessionManager.setSession(null);
    }

    /**
     * Shows the uninstall prompt for the given queue head, or, when it is null, moves on to
     * installing. Stage 2 is set even for an empty queue before showInstallOrFinish moves on.
     */
    public final void uninstallNext(ApplicationInfoModel applicationInfo) {
        if (this.getView().isDisposed()) {
            AppLogger.Companion.info("The process was disposed");
            return;
        }

        this.currentStep = 2;
        if (applicationInfo == null) {
            AppLogger.Companion.info("Ended the uninstalling process. Going to the install process");
            this.showInstallOrFinish();
        } else {
            this.getView().showUninstall(applicationInfo);
        }

    }

    /**
     * checkNotNull relies on installApp having checked that the warehouse list is non-null and
     * non-empty before calling here.
     */
    public final void downloadFromAppServer(final Context context,
                                            final ApplicationInfoModel launcherInfoModel,
                                            final Session sessionModel){
        List<UserApp> warehouseApps = sessionModel.getWarehouseApps();
        Intrinsics.checkNotNull(warehouseApps);
        List<ApplicationInfoModel> applicationsToDownload = buildApplicationList(warehouseApps);
        filterAccessibleApps(context, launcherInfoModel, applicationsToDownload, sessionModel);
    }
    /**
     * Starting point of the flow. With no warehouse apps it finishes at once; otherwise
     * downloadFromAppServer, filterAccessibleApps, checkInstalledVersions and processDownloadQueue
     * fill the queues in that order and queue the first download.
     */
    @Override
    public void installApp(final Context context,
                           final ApplicationInfoModel launcherInfoModel, final Session sessionModel) {
        if (this.currentStep != 0) return;
        boolean hasWarehouseApps = sessionModel.getWarehouseApps() == null ||
                    sessionModel.getWarehouseApps().isEmpty() ? false : true;
        if (hasWarehouseApps) {
            AppLogger.Companion.info("Download pelo AppServer");
            downloadFromAppServer(context, launcherInfoModel, sessionModel);
            return;
        }

        AppLogger.Companion.info("Nenhum serviço de download encontrado");
        this.getView().finishDownload();
    }

    /**
     * Polls the current download and advances the queue. The status is re-read by id from the
     * repository rather than taken from the stored info, and the fresh info is stored. Returns
     * true while the current download is still running or another has been queued; returns false
     * when the view is disposed, nothing is current, or the flow has moved to uninstalling or
     * installing.
     */
    @Override
    public boolean isWaitingForInstall() {
        if (this.getView().isDisposed()) {
            AppLogger.Companion.info("The process was disposed");
            return false;
        } else {
            DownloadApplicationInfoModel download = this.currentDownload;
            if (download != null) {
                AppDownloader repository = this.downloadRepository;
                AppDownloader.DownloadInfo currentInfo = download.getDownloadInfoModel();
                // The current entry must carry download info by now; checkNotNull throws
                // otherwise.
                Intrinsics.checkNotNull(currentInfo);
                AppDownloader.DownloadInfo downloadInfo = repository.getDownloadInfo(currentInfo.getDownloadId());
                if (downloadInfo.isSuccessful()) {
                    AppLogger.Companion.info("Successfully download the app: " + download.getAppInfoModel());
                    download.setDownloadInfoModel(downloadInfo);
                    this.getView().updateDownloadIndex(this.downloadIndex);
                    this.getApplicationsDownloaded().add(download);
                    ApplicationInfoModel appInfoModel = download.getAppInfoModel();
                    boolean isLauncher = false;
                    if (appInfoModel != null) {
                        isLauncher = appInfoModel.isLauncher();
                    }

                    // A finished launcher download skips the rest of the queue: the session is
                    // signed out and the launcher goes straight to installation.
                    if (isLauncher) {
                        this.signOut();
                        this.showInstallationStep(download);
                        return false;
                    } else {
                        // The search restarts just after the finished entry, and its result is
                        // relative to that sublist. Example: downloadIndex 0 in a list of four
                        // whose entry 1 holds the empty info; it becomes 1, the sublist is entries
                        // 1 to 3, indexOfPendingDownload returns 1, so entry 2 is queued.
                        ++this.downloadIndex;
                        List<DownloadApplicationInfoModel> remaining = this.getApplicationsToDownload().subList(this.downloadIndex, this.getApplicationsToDownload().size());
                        Intrinsics.checkNotNullExpressionValue(remaining, "mApplicationsToDownload.…                        )");
                        int newDownloadIndex = this.indexOfPendingDownload(remaining);
                        if (newDownloadIndex != -1) {
                            this.downloadIndex += newDownloadIndex;
                            return this.queueDownload(this.downloadIndex);
                        } else {
                            // Every remaining entry is already on disk, so downloading ends and
                            // the uninstall queue starts.
                            AppLogger.Companion.info("Downloaded all applications, verifying if we need to uninstall some one");
                            this.uninstallNext(CollectionsKt.firstOrNull(this.getApplicationsToUninstall()));
                            return false;
                        }
                    }
                } else {
                    // The failed info is stored and the same index is queued again. Because that
                    // entry now has info, queueDownload does not restart it; refreshStatus is what
                    // clears the info so a new download starts.
                    if (downloadInfo.isFailed()) {
                        AppLogger.Companion.warning("Failed to download the app: " + download.getAppInfoModel() + " | reason: " + downloadInfo.getReasonPausedOrFailed());
                        download.setDownloadInfoModel(downloadInfo);
                        this.getView().updateDownloadIndex(this.downloadIndex);
                        return this.queueDownload(this.downloadIndex);
                    } else {
                        // Still pending or running: keep waiting on the same entry.
                        download.setDownloadInfoModel(downloadInfo);
                        this.getView().updateDownloadIndex(this.downloadIndex);
                        return true;
                    }
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Used while queueing when a finished download already exists for the app. A valid APK joins
     * the install queue and is listed with the empty info so downloading skips it. If the APK is
     * not on disk, the app gets a fresh entry and the old download is cancelled.
     */
    public final void handleSuccessfulDownload(ApplicationInfoModel applicationInfo, AppDownloader.DownloadInfo downloadInfo) {
        if (this.downloadRepository.isValidApk(applicationInfo)) {
            AppLogger.Companion.info("There is a successful downloaded apk for this application");
            this.getApplicationsDownloaded().add(new DownloadApplicationInfoModel(applicationInfo, downloadInfo));
            this.getApplicationsToDownload().add(new DownloadApplicationInfoModel(applicationInfo, AppDownloader.DownloadInfo.CREATOR.getEmpty()));
        } else {
            AppLogger.Companion.info("The download was successful, but the application was not found on the disk.");
            this.getApplicationsToDownload().add(new DownloadApplicationInfoModel(applicationInfo));
            this.downloadRepository.cancelDownload(downloadInfo.getDownloadId());
        }

    }

    /**
     * checkInstalledVersions also queues each app and then calls processDownloadQueue, so the
     * given list goes through downloading as well as uninstalling.
     */
    @Override
    public void uninstallApps(final Context context, List<ApplicationInfoModel> applicationInfoModel) {
        checkInstalledVersions(context, applicationInfoModel);

    }

    /**
     * Rebuilds state from a saved DownloadState; null leaves the presenter untouched. The saved
     * lists are appended to the current ones rather than replacing them, so it expects lists that
     * are still empty.
     */
    @Override
    public void restoreState(DownloadState state) {
        if(state != null) {
            CollectionsKt.addAll(this.getApplicationsToDownload(), state.getApplicationsToDownload());
            CollectionsKt.addAll(this.getApplicationsToUninstall(), state.getApplicationsToUninstall());
            CollectionsKt.addAll(this.getApplicationsDownloaded(), state.getApplicationsDownloaded());
            this.currentStep = state.getCurrentStep();
            this.downloadIndex = state.getIndexCurrentDownload();
            // Stage 1 makes the entry at the saved index current and shows the download screen,
            // then falls into case 2's break; get throws if that index is out of range. Stages 3
            // and 5 reopen their views, and every other stage only gets the list refresh below.
            switch (state.getCurrentStep()) {
                case 1:
                    this.currentDownload = this.getApplicationsToDownload().get(state.getIndexCurrentDownload());
                    this.getView().showDownloading();
                case 2:
                default:
                    break;
                case 3:
                    this.getView().showUninstalling();
                    break;
                case 5:
                    this.getView().showInstallError();
            }

            this.getView().showApplicationList(this.getApplicationsToDownload());
            this.getView().refreshView();
        }
    }

    /**
     * Makes the entry at the given index current and starts its download only if it has no info
     * yet, so running or failed entries are not restarted here. An index past the end ends
     * downloading by showing the first downloaded app for install; CollectionsKt.first throws if
     * nothing was downloaded. Returns true when an entry was selected.
     */
    public final boolean queueDownload(int indexToDownload) {
        if (this.getView().isDisposed()) {
            AppLogger.Companion.info("The process was disposed");
            return false;
        } else {
            AppLogger.Companion.info("Trying to queue the index: " + indexToDownload);
            this.currentDownload = CollectionsKt.getOrNull(this.getApplicationsToDownload(), indexToDownload);
            if (this.currentDownload == null) {
                this.showInstallationStep(CollectionsKt.first(this.getApplicationsDownloaded()));
                return false;
            } else {
                DownloadApplicationInfoModel download = this.currentDownload;
                Intrinsics.checkNotNull(download);
                if (download.getDownloadInfoModel() == null) {
                    AppDownloader repository = this.downloadRepository;
                    DownloadApplicationInfoModel queued = this.currentDownload;
                    Intrinsics.checkNotNull(queued);
                    repository.startDownload(queued);
                }

                return true;
            }
        }
    }

    /**
     * On success the head of applicationsDownloaded is removed and its APK deleted. The next entry
     * is then shown, or the flow finishes when none remain. On failure the head stays and stage 5
     * shows the install error.
     */
    @Override
    public void reportInstallResult(boolean hasSuccess) {
        if (this.getView().isDisposed()) {
            AppLogger.Companion.info("The process was disposed");
        } else {
            if (hasSuccess) {
                DownloadApplicationInfoModel installed = this.getApplicationsDownloaded().remove(0);
                Intrinsics.checkNotNullExpressionValue(installed, "mApplicationsDownloaded.removeAt(0)");
                this.downloadRepository.deleteApk(installed.getAppInfoModel());
                DownloadApplicationInfoModel nextInstall = CollectionsKt.firstOrNull(this.getApplicationsDownloaded());
                if (nextInstall == null) {
                    this.getView().finishDownload();
                } else {
                    this.showInstallationStep(nextInstall);
                }
            } else {
                this.currentStep = 5;
                this.getView().showInstallError();
            }

        }
    }

    /**
     * Returns null while nothing has started. The snapshot holds the presenter's live lists rather
     * than copies, so later changes to them show through it until it is written to a Parcel.
     */
    @Override
    public DownloadState saveInstanceState() {
        if(this.currentStep == 0) return null;
        return new DownloadState(  this.getApplicationsToDownload(), this.getApplicationsDownloaded(), this.getApplicationsToUninstall(), this.downloadIndex, this.currentStep);
    }
    /**
     * Restarts the current download when its last stored status is DownloadManager.STATUS_PAUSED
     * or STATUS_FAILED; the repository is not queried again. The old download is cancelled by id
     * and its info cleared, so queueDownload at the same index starts a new one. Any other status,
     * or no current download, is left alone.
     */
    @Override
    public void refreshStatus() {
        DownloadApplicationInfoModel download = currentDownload;
        if(download != null){
            AppDownloader.DownloadInfo downloadInfo =  download.getDownloadInfoModel();
            if((downloadInfo != null &&  downloadInfo.getStatus() == DownloadManager.STATUS_PAUSED)
                    || currentDownload != null &&
                    currentDownload.getDownloadInfoModel() != null &&
                    currentDownload.getDownloadInfoModel().getStatus() == DownloadManager.STATUS_FAILED){
                download = currentDownload;
                downloadInfo = download.getDownloadInfoModel();
                Long downloadId = (downloadInfo != null) ? downloadInfo.getDownloadId() : null;
                if (downloadId != null) {
                    this.downloadRepository.cancelDownload(downloadId);
                    DownloadApplicationInfoModel current = this.currentDownload;
                    if (current != null) {
                        current.setDownloadInfoModel((AppDownloader.DownloadInfo)null);
                    }

                    this.queueDownload(this.downloadIndex);
                }
            }
        }
    }

    /**
     * Each queue is created empty on first access by its Lazy initializer, which returns an
     * ArrayList, so the cast holds.
     */
    public final ArrayList<DownloadApplicationInfoModel> getApplicationsDownloaded() {
        return (ArrayList)this.applicationsDownloaded.getValue();
    }

    public final ArrayList<DownloadApplicationInfoModel> getApplicationsToDownload() {
        return (ArrayList)this.applicationsToDownload.getValue();
    }

    public final ArrayList<ApplicationInfoModel> getApplicationsToUninstall() {
        return (ArrayList)this.applicationsToUninstall.getValue();
    }

    /**
     * Returns the position within the given list of the first entry that still needs downloading,
     * or -1. Entries with no info, or with a running or failed download, count as pending; for
     * [empty, no info, empty] the result is 1.
     */
    public final int indexOfPendingDownload(List<DownloadApplicationInfoModel> downloads) {
        int index = 0;
        Iterator<DownloadApplicationInfoModel> iterator = downloads.iterator();

        while(iterator.hasNext()) {
            DownloadApplicationInfoModel it = iterator.next();
            boolean pending;
            // An entry holding the empty download info is already on disk and needs no download.
            if (it.getDownloadInfoModel() != null && Intrinsics.areEqual(it.getDownloadInfoModel(), AppDownloader.DownloadInfo.CREATOR.getEmpty())) {
                pending = false;
            } else {
                pending = true;
            }

            if (pending) {
                return index;
            }

            ++index;
        }

        return -1;
    }

    /**
     * Runs once queueing is done. It lists every entry in the view, sets stage 1 and queues the
     * first pending one, and isWaitingForInstall then carries the downloads on. With an empty list
     * or nothing pending, it goes straight to the uninstall queue.
     */
    public final void processDownloadQueue() {
        AppLogger.Companion logger = AppLogger.Companion;
        logger.info("Number of applications to download: " + this.getApplicationsToDownload().size());
        if (!this.getApplicationsToDownload().isEmpty()) {
            // A disposed view stops here without touching the step or the uninstall queue.
            if (this.getView().isDisposed()) {
                logger.info("The process was disposed");
                return;
            }

            this.getView().showApplicationList(this.getApplicationsToDownload());
            this.downloadIndex = indexOfPendingDownload(this.getApplicationsToDownload());
            if (this.downloadIndex != -1) {
                this.currentStep = 1;
                this.getView().showDownloading();
                this.queueDownload(this.downloadIndex);
                return;
            }
        } else {
            logger.info("There is no applications to download. Going to uninstall applications step");
        }

        this.uninstallNext(CollectionsKt.firstOrNull(this.getApplicationsToUninstall()));
    }

    /**
     * Reached when the uninstall queue is empty: it installs the head of applicationsDownloaded,
     * or finishes when nothing was downloaded.
     */
    public final void showInstallOrFinish() {
        if (!this.getApplicationsDownloaded().isEmpty()) {
            this.showInstallationStep(CollectionsKt.first(this.getApplicationsDownloaded()));
        } else {
            this.getView().finishDownload();
        }

    }
    /**
     * Compares each app with the version installed on the device. A matching version is skipped
     * entirely, and a differing one is queued for uninstall unless it is the launcher. Every app
     * not skipped, installed or not, goes through queueApplication. processDownloadQueue runs once
     * after the loop, even when every app was skipped.
     */
    public final void checkInstalledVersions(final Context context, List<ApplicationInfoModel> applicationInfoModel) {
        Iterator<ApplicationInfoModel> iterator = applicationInfoModel.iterator();

        while (iterator.hasNext()) {
            ApplicationInfoModel appInfoModel = iterator.next();
            AppLogger.Companion logger = AppLogger.Companion;
            logger.info("Checking the app: " + appInfoModel);

            Long installedVersion = InstalledVersionFinder.instance.getVersionCode(context, appInfoModel);
            if (installedVersion != null) {
                logger.info("There is an installed version: " + installedVersion);
                int comparison = appInfoModel.compareVersion(installedVersion);
                if (comparison != 0) {
                    if (appInfoModel.isLauncher()) {
                        logger.info("This application will not be uninstalled, because it's the launcher");
                    } else {
                        logger.info("The version is different, we must uninstall the current version to install the downloaded one. Comparing with: " + appInfoModel.getVersionName());
                        this.getApplicationsToUninstall().add(appInfoModel);
                    }
                } else {
                    logger.info("And is the same version");
                    // Skipping queueApplication means an app already at the target version is
                    // neither downloaded nor installed.
                    continue;
                }
            } else {
                logger.info("There is not installed version for this application");
            }

            this.queueApplication(appInfoModel);
        }

        this.processDownloadQueue();
    }

    /**
     * On success the queue head, the app uninstallNext just showed, is removed and the next one
     * shown; remove(0) needs the queue to be non-empty. On failure the head stays and stage 3
     * shows the uninstalling view again.
     */
    @Override
    public void reportUninstallResult(boolean status) {
        if (this.getView().isDisposed()) {
            AppLogger.Companion.info("The process was disposed");
        } else {
            if (status) {
                this.getApplicationsToUninstall().remove(0);
                this.uninstallNext(CollectionsKt.firstOrNull(this.getApplicationsToUninstall()));
            } else {
                this.currentStep = 3;
                this.getView().showUninstalling();
            }

        }
    }

    /**
     * Success callback for the logout call in signOut; it only logs.
     */
    public static final void onSignOutSuccess(){
        AppLogger.Companion.info("Successful signed out.");
    }

    @Override
    public ErrorMessageModel mapException(Throwable throwable) {
        // Both this and showError hand the work to the interface's shared implementations, passing
        // this presenter.
        return DownloadStepPresenter.ErrorMapper.toErrorMessage(this, throwable);
    }

    @Override
    public void showError(Throwable exception) {
        ErrorHandler.DefaultImpls.showError(this, exception);
    }

    /**
     * Shows the head of the install queue again without checking the stage; CollectionsKt.first
     * throws NoSuchElementException when the queue is empty.
     */
    @Override
    public void requestInstall() {
        DownloadApplicationInfoModel firstDownloaded = CollectionsKt.first(this.getApplicationsDownloaded());
        this.showInstallationStep(firstDownloaded);
    }

    /**
     * Re-enters the uninstall queue at its head; with an empty queue, uninstallNext moves on to
     * installing.
     */
    @Override
    public void requestUninstall() {
        ApplicationInfoModel firstToUninstall = CollectionsKt.firstOrNull(this.getApplicationsToUninstall());
        this.uninstallNext(firstToUninstall);
    }

    /**
     * The settings base URL is joined directly to the path, so it must end with a slash. Name and
     * version are inserted as given, e.g. app and 1.0 give the base URL followed by
     * api/app-server/v1/applications/app/1.0.
     */
    public final Uri buildApkUri(String appName, String version) {
        Uri uri = Uri.parse(this.loginRepository.getSettings().getBaseUrl() + "api/app-server/v1/applications/" + appName + "/" + version);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(\"${loginRepository…s/${appName}/${version}\")");
        return uri;
    }

    /**
     * Throws UninitializedPropertyAccessException, naming mView, until setView has been called.
     */
    @Override
    public DownloadView getView() {
        DownloadView view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }
        return view;
    }

    /**
     * Keeps the apps the user may open and sets their titles. The entry whose name matches the
     * launcher's, ignoring case, is marked as launcher. If its compareVersion against the running
     * launcher's version code is positive, everything kept so far is dropped and the loop stops,
     * so the launcher is the only app. Other apps, and a launcher with no positive result, are
     * kept only when a user process has the same name ignoring case, and take that process's
     * title. With nothing kept the flow finishes; otherwise it continues in
     * checkInstalledVersions.
     */
    public final void filterAccessibleApps(Context context,
                                           ApplicationInfoModel launcherInfoModel,
                                           List<ApplicationInfoModel> warehouseApps,
                                           Session session) {
        List<ApplicationInfoModel> accessibleApps = new ArrayList<>();
        Iterator<ApplicationInfoModel> appIterator = warehouseApps.iterator();

        ApplicationItem item;
        while (appIterator.hasNext()) {
            ApplicationInfoModel appInfoModel = appIterator.next();
            AppLogger.Companion logger = AppLogger.Companion;
            logger.info("Checking the application: " + appInfoModel);
            String launcherName = launcherInfoModel != null ? launcherInfoModel.getName() : null;
            if (StringsKt.equals(launcherName, appInfoModel.getName(), true)) {
                appInfoModel.setLauncher(true);
                appInfoModel.setTitle("Launcher");
                logger.info("Checking the version appInfoModel: " + appInfoModel.getVersionCode() + " | launcherInfoModel.version: " + (launcherInfoModel != null ? launcherInfoModel.getVersionCode() : null));
                if (appInfoModel.compareVersion(launcherInfoModel != null ? launcherInfoModel.getVersionCode() : null) > 0) {
                    accessibleApps.clear();
                    accessibleApps.add(appInfoModel);
                    break;
                }
            }

            item = null;
            Iterator itemIterator = session.getUser().getProcesses().iterator();

            while (itemIterator.hasNext()) {
                ApplicationItem it = (ApplicationItem) itemIterator.next();
                if (StringsKt.equals(it.getProcessName(), appInfoModel.getName(), true)) {
                    item = it;
                    break;
                }
            }

            if (item != null) {
                AppLogger.Companion.info("The user CAN access the process");
                appInfoModel.setTitle(item.getTitle());
                accessibleApps.add(appInfoModel);
            } else {
                AppLogger.Companion.info("The user CANNOT access the process");
            }
        }

        if (accessibleApps.isEmpty()) {
            if (this.getView().isDisposed()) {
                AppLogger.Companion.info("The process was disposed");
            } else {
                this.getView().finishDownload();
            }
        } else {
                this.checkInstalledVersions(context, accessibleApps);
        }
    }

    /**
     * Sorts one app into the queues by the state of any download found under its name. Finished
     * downloads go to handleSuccessfulDownload and failed ones to requeueFailedDownload. A running
     * one is put at the head of applicationsToDownload with its info, so it is tracked rather than
     * restarted. With no download, a valid APK on disk is queued for install and listed with the
     * empty info; anything else is appended with no info for a fresh download.
     */
    public final void queueApplication(final ApplicationInfoModel applicationInfo) {
        AppDownloader.DownloadInfo downloadInfo = this.downloadRepository.findDownloadByTitle(applicationInfo.getName());
        AppLogger.Companion logger = AppLogger.Companion;
        logger.info("There is a download for it? " + downloadInfo);
        if (downloadInfo != null) {
            if (downloadInfo.isSuccessful()) {
                this.handleSuccessfulDownload(applicationInfo, downloadInfo);
            } else if (downloadInfo.isFailed()) {
                this.requeueFailedDownload(applicationInfo, downloadInfo);
            } else {
                logger.info("The download for this application is running");
                // Inserting at 0 shifts every queued entry by one; downloadIndex is computed only
                // afterwards, in processDownloadQueue, so no stored index moves.
                this.getApplicationsToDownload().add(0, new DownloadApplicationInfoModel(applicationInfo, downloadInfo));
            }
        } else if (this.downloadRepository.isValidApk(applicationInfo)) {
            logger.info("There is no download for it, but it's already exists on disk, and is valid");
            this.getApplicationsDownloaded().add(new DownloadApplicationInfoModel(applicationInfo));
            this.getApplicationsToDownload().add(new DownloadApplicationInfoModel(applicationInfo, AppDownloader.DownloadInfo.CREATOR.getEmpty()));
        } else {
            this.getApplicationsToDownload().add(new DownloadApplicationInfoModel(applicationInfo));
        }

    }

    public static final class Companion {

        public Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Parcelable snapshot of the three queues, the current download index and the stage, produced
     * by saveInstanceState and read back by restoreState; equals and hashCode compare all five
     * fields.
     */
    public static final class DownloadState implements Parcelable {
        public final List<DownloadApplicationInfoModel> applicationsToDownload;
        public final List<DownloadApplicationInfoModel> applicationsDownloaded;
        public final List<ApplicationInfoModel> applicationsToUninstall;
        public final int indexCurrentDownload;
        public final int currentStep;
        /**
         * Android rebuilds Parcelable instances through this static field named CREATOR.
         */
        public static final DownloadStateCreator CREATOR = new DownloadStateCreator(null);

        @Override
        public int describeContents() {
            return 0;
        }
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeList(this.applicationsToDownload);
            parcel.writeList(this.applicationsDownloaded);
            parcel.writeList(this.applicationsToUninstall);
            parcel.writeInt(this.indexCurrentDownload);
            parcel.writeInt(this.currentStep);
        }

        public DownloadState(List<DownloadApplicationInfoModel> applicationsToDownload,
                             List<DownloadApplicationInfoModel> applicationsDownloaded,
                             List<ApplicationInfoModel> applicationsToUninstall,
                             int indexCurrentDownload,
                             int currentStep) {
            Intrinsics.checkNotNullParameter(applicationsToDownload, "applicationsToDownload");
            Intrinsics.checkNotNullParameter(applicationsDownloaded, "applicationsDownloaded");
            Intrinsics.checkNotNullParameter(applicationsToUninstall, "applicationsToUninstall");
            this.applicationsToDownload = applicationsToDownload;
            this.applicationsDownloaded = applicationsDownloaded;
            this.applicationsToUninstall = applicationsToUninstall;
            this.indexCurrentDownload = indexCurrentDownload;
            this.currentStep = currentStep;
        }

        public final List<DownloadApplicationInfoModel> getApplicationsToDownload() {
            return this.applicationsToDownload;
        }

        public final List<DownloadApplicationInfoModel> getApplicationsDownloaded() {
            return this.applicationsDownloaded;
        }

        public final List<ApplicationInfoModel> getApplicationsToUninstall() {
            return this.applicationsToUninstall;
        }

        public final int getIndexCurrentDownload() {
            return this.indexCurrentDownload;
        }

        public final int getCurrentStep() {
            return this.currentStep;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof DownloadState)) {
                return false;
            } else {
                DownloadState state = (DownloadState)other;
                if (!Intrinsics.areEqual(this.applicationsToDownload, state.applicationsToDownload)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.applicationsDownloaded, state.applicationsDownloaded)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.applicationsToUninstall, state.applicationsToUninstall)) {
                    return false;
                } else if (this.indexCurrentDownload != state.indexCurrentDownload) {
                    return false;
                } else {
                    return this.currentStep == state.currentStep;
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the five fields with the usual multiplier 31, so states that are equal also
            // hash alike.
            int result = this.applicationsToDownload.hashCode();
            result = result * 31 + this.applicationsDownloaded.hashCode();
            result = result * 31 + this.applicationsToUninstall.hashCode();
            result = result * 31 + this.indexCurrentDownload;
            return result * 31 + this.currentStep;
        }

        @Override
        public String toString() {
            return "DownloadStepInstance(applicationsToDownload=" + this.applicationsToDownload + ", applicationsDownloaded=" + this.applicationsDownloaded + ", applicationsToUninstall=" + this.applicationsToUninstall + ", indexCurrentDownload=" + this.indexCurrentDownload + ", currentStep=" + this.currentStep + ")";
        }

        public static final class DownloadStateCreator implements Parcelable.Creator<DownloadState> {

            @Override
            public DownloadState createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new DownloadState(parcel);
            }

            @Override
            public DownloadState[] newArray(int size) {
                return new DownloadState[size];
            }

            public DownloadStateCreator() { }

            public DownloadStateCreator(DefaultConstructorMarker marker) {
                this();
            }

        }

        /**
         * From TIRAMISU on, the typed readArrayList overload is used and older versions use the
         * untyped one. A null list makes checkNotNull throw. The two ints are read last, matching
         * writeToParcel.
         */
        public DownloadState(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            ClassLoader classLoader = DownloadApplicationInfoModel.class.getClassLoader();
            List toDownload;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                toDownload = parcel.readArrayList(classLoader, DownloadApplicationInfoModel.class);
            } else {
                toDownload = parcel.readArrayList(classLoader);
            }

            Intrinsics.checkNotNull(toDownload);
            classLoader = DownloadApplicationInfoModel.class.getClassLoader();
            List downloaded;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                downloaded = parcel.readArrayList(classLoader, DownloadApplicationInfoModel.class);
            } else {
                downloaded = parcel.readArrayList(classLoader);
            }

            Intrinsics.checkNotNull(downloaded);
            classLoader = ApplicationInfoModel.class.getClassLoader();
            List toUninstall;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                toUninstall = parcel.readArrayList(classLoader, ApplicationInfoModel.class);
            } else {
                toUninstall = parcel.readArrayList(classLoader);
            }

            Intrinsics.checkNotNull(toUninstall);
            this.applicationsToDownload = toDownload;
            this.applicationsDownloaded = downloaded;
            this.applicationsToUninstall = toUninstall;
            this.indexCurrentDownload = parcel.readInt();
            this.currentStep = parcel.readInt();
        }
    }
}
