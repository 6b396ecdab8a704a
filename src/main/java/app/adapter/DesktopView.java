/*
 * Declares the operations a desktop screen offers to whatever drives it. These cover showing and
 * hiding loading, progress, errors, empty state and server selection, pushing application lists,
 * column counts and layout mode, and launching an application or registering push. It also hands
 * back state the caller reads: a String-keyed map of UnifiedApplicationInfoModel and the screen's
 * ApplicationsViewModel. The interface itself imposes no call order.
 */
package app.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import app.ui.BaseView;

import app.model.UnifiedApplicationInfoModel;
import app.model.ApplicationItem;
import app.model.DesktopApplicationModel;
import app.model.Session;

import app.model2.ApplicationsViewModel;
import app.model2.ConfigurationModel;
import app.model2.DownloadModel;

public interface DesktopView extends BaseView {
    
    /**
     * The map is keyed by String; a map of the same type is the second argument of
     * filterApplications.
     */
    public abstract HashMap<String, UnifiedApplicationInfoModel> getApplicationsMap();
    
    public abstract void hideKeyboard();
    
    public abstract void showUserName(String userName);
    
    public abstract void setGridViewEnabled(boolean gridViewEnabled);
    
    /**
     * Overloaded by showError(int), which takes a message resource id instead.
     */
    public abstract void showError();
    
    public abstract void reload();
    
    public abstract void showEmptyState();
    
    public abstract void finishView();
    
    public abstract void showProgress();
    
    public abstract void showVersion(String version);
    
    public abstract void hideLoading();
    
    public abstract void hideProgress();
    
    public abstract void updateScreen();
    
    /**
     * The flag chooses the grid or the list adapter.
     */
    public abstract void updateApplications(List<DesktopApplicationModel> desktopApplications, boolean gridViewEnabled);
    
    /**
     * Takes the raw ApplicationItem list, the info map and a predicate over ApplicationItem, and
     * returns models of the type that updateApplications accepts.
     */
    public abstract List<DesktopApplicationModel> filterApplications(List<ApplicationItem> applications, HashMap<String, UnifiedApplicationInfoModel> applicationsMap, Function1<? super ApplicationItem, Boolean> filter);
    
    /**
     * The parameter is a boxed Integer, so the type allows passing null.
     */
    public abstract void setColumnCount(Integer columns);
    
    public abstract void showMessage(String message);
    
    public abstract void scrollToTop();
    
    /**
     * The last argument lists the names shown for confirmation.
     */
    public abstract void showConfirmation(String title, String description, ArrayList<String> downloadList);
    
    public abstract void dismissDialog();
    
    /**
     * The prerequisites are passed as DownloadModel entries rather than names.
     */
    public abstract void showRequiredDownloads(ArrayList<DownloadModel> prerequisites);
    
    public abstract void restoreState();
    
    /**
     * Returns the screen's ApplicationsViewModel for the caller to read.
     */
    public abstract ApplicationsViewModel getScreenState();
    
    /**
     * Launches the chosen application with the session, the configuration, extra parameters and
     * the theme.
     */
    public abstract void launchApplication(Session session, DesktopApplicationModel desktopApplicationModel, ConfigurationModel configurationModel, Map<String, ? extends Object> params, long theme);
    
    public abstract void showLoading();

    public abstract void showError(int messageId);

    public abstract void refreshList();

    public abstract void clearApplications();

    public abstract void showApplicationList();

    /**
     * Starts the push client for the session token on the push server, subscribed to the tags.
     */
    public abstract void registerPush(String token, String pushBaseUrl, ArrayList<String> tags);

    public abstract void showNps();

    public abstract void showTutorial();

    public abstract void showServerSelection();

    public abstract void hideServerSelection();
}
