package app.downloads;

import java.util.List;

import app.ui.BaseView;

import app.model2.ApplicationInfoModel;
import app.model2.DownloadApplicationInfoModel;

/**
 * Contract for the download list screen: loading state, list contents, per-item updates, sort
 * order and the empty state; and the download step's download, uninstall and install flow.
 */
public interface DownloadView extends BaseView {

    void showLoading();

    void hideLoading();

    void showApps(List<DownloadApplicationInfoModel> list);

    void updateApp(ApplicationInfoModel applicationInfoModel);

    boolean isEmpty();

    void showEmpty();

    void onRetry();

    void setSortOrder(int sortOrder);

    void removeApp(DownloadApplicationInfoModel downloadApplicationInfoModel);

    void clearApps();

    /** True once the screen is gone, so the download flow stops driving it. */
    boolean isDisposed();

    void showApplicationList(List<DownloadApplicationInfoModel> applications);

    void updateDownloadIndex(int index);

    /** Downloads are running: the screen polls the presenter's isWaitingForInstall. */
    void showDownloading();

    /** The uninstall was refused: the screen asks for it again. */
    void showUninstalling();

    /** The install was refused: the screen asks for it again. */
    void showInstallError();

    void showInstallStep(DownloadApplicationInfoModel application);

    void showUninstall(ApplicationInfoModel application);

    void refreshView();

    /** Every application is installed (or there was nothing to do): the step is over. */
    void finishDownload();
}
