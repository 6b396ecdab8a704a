package app.downloads;

import java.util.List;

import ui.MvpView;

import app.model2.ApplicationInfoModel;
import app.model2.DownloadApplicationInfoModel;

/**
 * Contract for the download list screen: loading state, list contents, per-item updates, sort
 * order and the empty state.
 */
public interface DownloadView extends MvpView {

    void showLoading();

    void hideLoading();

    void showApps(List<DownloadApplicationInfoModel> list);

    void updateApp(ApplicationInfoModel applicationInfoModel);

    boolean isEmpty();

    void showEmpty();

    void onRetry();

    void setSortOrder(int i);

    void removeApp(DownloadApplicationInfoModel downloadApplicationInfoModel);

    void clearApps();
}
