/*
 * Presenter for the launcher's application list. It reads the current session from SessionManager
 * and stored settings, configuration and abilities from LoginRepository, and sends every visible
 * result to a DesktopView handed in through setView. That view must be set before any method that
 * uses it runs. Opening an application either launches it at once or first walks a list of process
 * names one at a time through AppCenterRepository.checkForUpdate, collecting pending downloads in
 * a shared list. At the end of that walk it either launches the application or shows the required
 * downloads. The class also handles the grid/list toggle, sign-out through WorkManager, push
 * registration, the tutorial check and the NPS survey inputs.
 */
package evmevo.wms.tortara.launcher.applicationlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.appcenter.Analytics;
import app.appcenter.AppCenterRepository;

import app.adapter.DesktopView;

import entities.RequestInfo;

import evmevo.wms.tortara.launcher.R;
import evmevo.wms.tortara.launcher.repository.LoginRepository;
import evmevo.wms.tortara.launcher.signout.SignoutWorker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ui.ApiEndpoint;
import app.ui.SessionManager;

import kotlin.text.StringsKt;

import app.model.ApplicationItem;
import app.model.DesktopApplicationModel;
import app.model.ErrorMessageModel;
import app.model.Session;
import app.model.User;

import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;

import retrofit2.Response;

import app.model2.AbilitiesModel;
import app.model2.ApplicationsViewModel;
import app.model2.ConfigurationModel;
import app.model2.DownloadModel;
import app.model2.EmployeeRole;
import app.model2.Environment;

import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.tutorial.TutorialRequest;
import app.tutorial.TutorialResponse;

import config.SurveyEnvironments;
import io.reactivex.Single;
import logging.AppLogger;
import login.AuthPresenter;

/**
 * The injected collaborators are final, while view and gridViewEnabled are mutable state shared by
 * the public methods, the local callback classes and the static bridges below.
 */
public final class ApplicationListPresenterImpl implements ApplicationListPresenter {
    /**
     * Null until setView runs. The presenter's methods check it before each use and throw Kotlin's
     * uninitialized-property exception while it is null; only getViewOf returns it without a
     * check.
     */
    public DesktopView view;
    public final LoginRepository loginRepository;
    public final SessionManager sessionManager;
    public final ApiEndpoint apiEndpoint;
    public final AppCenterRepository appCenterRepository;
    /**
     * Starts as true. onNpsShowing replaces it with the persisted value, passing the current value
     * as the default, and toggleListViewType flips it and persists it.
     */
    public boolean gridViewEnabled;

    public ApplicationListPresenterImpl(LoginRepository loginRepository, SessionManager sessionManager, ApiEndpoint apiEndpoint,
            AppCenterRepository appCenterRepository) {
        this.loginRepository = loginRepository;
        this.sessionManager = sessionManager;
        this.apiEndpoint = apiEndpoint;
        this.appCenterRepository = appCenterRepository;
        this.gridViewEnabled = true;
    }

    /**
     * Adapts a Kotlin Function1 to the RxJava Consumer built in requestAccessToApp. It checks that
     * the function is non-null and then forwards the emitted value, discarding the function's Unit
     * result.
     */
    public static final void invokeSuccess(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Same adapter for the error path of requestAccessToApp; there it forwards the Throwable to
     * ErrorLogger.
     */
    public static final void invokeFailure(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Turns each profile code from getIds into its EmployeeRole localized name and joins the names
     * with "/". Example: codes [3, 7] give "name-of-3/name-of-7". A null or empty list gives "". A
     * slash is added only once the builder already holds text, so the result has no leading
     * separator.
     */
    public final String buildIdsText() {
        List<Integer> ids = this.getIds();
        StringBuilder builder = new StringBuilder();
        if (ids != null) {
            for (Number number : ids) {
                int code = number.intValue();
                if (builder.length() > 0) {
                    builder.append("/");
                }
                builder.append(EmployeeRole.Companion.fromCode(Integer.valueOf(code)).getLocalizedName());
            }
        }
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "textBuilder.toString()");
        return text;
    }

    @Override
    public void toggleListViewType() {
        // The flag is flipped and saved before the list is fetched, so updateApplications and
        // setGridViewEnabled below both receive the new layout.
        this.setGridViewEnabled(!this.isGridViewEnabled());
        this.loginRepository.saveGridViewEnabled(this.isGridViewEnabled());
        // loadAppList reuses the cached list in the screen state, or builds and caches it, which
        // needs a non-null session.
        List<DesktopApplicationModel> apps = this.loadAppList();
        DesktopView currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        currentView.updateApplications(apps, this.isGridViewEnabled());
        currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        currentView.setGridViewEnabled(this.isGridViewEnabled());
    }

    /**
     * With a valid session and interleaving allowed, the application goes through the download
     * check first. Otherwise an application whose type is null is ignored with no message, and any
     * other application launches directly.
     */
    @Override
    public void openApplication(Context context, DesktopApplicationModel desktopApplicationModel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(desktopApplicationModel, "desktopApplicationModel");
        boolean interleavingAllowed = this.loginRepository.isInterleavingAllowed(true);
        if (this.isSessionValid() && interleavingAllowed) {
            this.checkDownloadsAndOpen(context, desktopApplicationModel);
            return;
        }
        // Because this returns early, launchApp's application_unavailable error is never reached
        // from this path.
        if (this.isMissing(desktopApplicationModel.getType())) {
            return;
        }
        this.launchApp(desktopApplicationModel);
    }

    @Override
    public void setView(DesktopView value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.view = value;
    }

    @Override
    public void loadApplicationList(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!loginRepository.isOffline()) {
            Session session = sessionManager.getSession();
            String warehouse;
            // The label falls back from the warehouse short code to the warehouse id, and then to
            // "--" when there is no session or both values are null.
            if (session == null || (warehouse = session.getWarehouseShortCode()) == null) {
                Session currentSession = sessionManager.getSession();
                if (currentSession != null) {
                    warehouse = currentSession.getWarehouseId();
                } else {
                    warehouse = null;
                }

                if (warehouse == null) {
                    warehouse = "--";
                }
            }

            Analytics analytics = Analytics.INSTANCE;
            String release = Build.VERSION.RELEASE;
            Intrinsics.checkNotNullExpressionValue(release, "RELEASE");
            analytics.setOsVersion(release);
            analytics.setDevice(Build.MODEL, warehouse);
            loginRepository.saveDeviceInfo();
        }
    }

    /**
     * Builds a SignoutWorker request from the server name, session id and session token ("" when
     * there is no token) and hands it to WorkManager, so the sign-out runs in the background.
     */
    public final void enqueueSignout(Context context, String sessionId, String serverName) {
        Session session = this.sessionManager.getSession();
        String token;
        if (session == null || (token = session.getToken()) == null) {
            token = "";
        }
        OneTimeWorkRequest request = SignoutWorker.Companion.buildRequest(serverName, sessionId, token);
        WorkManager.getInstance(context).enqueue(request);
        // The session is cleared only after its token has been read into the request; clearing it
        // first would send an empty token.
        this.sessionManager.setSession(null);
    }

    /**
     * Reads the session token and the push base URL (defaulting to "") plus a copy of the user's
     * tags (an empty list when there are none). It logs the URL and asks the view to register for
     * push only when the token is non-null and non-empty.
     */
    public final void registerPushNotifications() {
        Session session = this.sessionManager.getSession();
        String token;
        if (session != null) {
            token = session.getToken();
        } else {
            token = null;
        }
        Session currentSession = this.sessionManager.getSession();
        String pushBaseUrl;
        if (currentSession == null || (pushBaseUrl = currentSession.getUrlPushNotification()) == null) {
            pushBaseUrl = "";
        }
        // copyOf turns a null tag list into an empty ArrayList, so registerPush never receives
        // null tags.
        ArrayList<String> tags = this.copyOf(this.getTags());
        AppLogger.Companion.info("PUSH_BASE_URL -> " + pushBaseUrl);
        if (!(token == null || token.length() == 0)) {
            DesktopView currentView = this.view;
            if (currentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
            }

            currentView.registerPush(token, pushBaseUrl, tags);
        }
    }

    @Override
    public void openLogin(Context context, String warnMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Session session = this.sessionManager.getSession();
        Intrinsics.checkNotNull(session);
        String sessionId = session.getId();
        Intrinsics.checkNotNull(sessionId);
        this.enqueueSignout(context, sessionId, this.loginRepository.getConfiguration().getServerName());

        DesktopView currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        currentView.clearApplications();
        currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        currentView.hideProgress();
        currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        currentView.showMessage(warnMessage);
    }

    @Override
    public void onNpsShowing(boolean npsShowing) {
        DesktopView currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        currentView.refreshList();
        currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        currentView.dismissDialog();
        // The current flag is passed as the default for the stored value, so on first use, with
        // nothing stored, the constructor's true is kept.
        this.setGridViewEnabled(this.loginRepository.loadGridViewEnabled(this.isGridViewEnabled()));
        currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        currentView.setGridViewEnabled(this.isGridViewEnabled());
        currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        // The build runs only while the screen state holds no list, so later calls reuse the first
        // filtered result. It dereferences session.getUser() directly, so both the session and its
        // user must be present.
        if (currentView.getScreenState().getApps() == null) {
            currentView = this.view;
            if (currentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
            }

            ApplicationsViewModel screenState = currentView.getScreenState();
            DesktopView filterView = this.view;
            if (filterView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
            }

            Session session = this.sessionManager.getSession();
            Intrinsics.checkNotNull(session);
            List<ApplicationItem> processes = session.getUser().getProcesses();
            DesktopView mapView = this.view;
            if (mapView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
            }

            // DisabledAppFilter keeps only items that are not disabled.
            screenState.setApps(filterView.filterApplications(processes, mapView.getApplicationsMap(),
                    DisabledAppFilter.INSTANCE));
        }

        currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        List<DesktopApplicationModel> apps = currentView.getScreenState().getApps();
        // If the filtered list is still null, neither the list nor the empty state is shown.
        if (apps != null) {
            if (!apps.isEmpty()) {
                currentView = this.view;
                if (currentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                }
                currentView.updateApplications(apps, this.isGridViewEnabled());
                currentView = this.view;
                if (currentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                }
                currentView.showApplicationList();
            } else {
                currentView = this.view;
                if (currentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                }

                currentView.showEmptyState();
            }
        }
        this.registerPushNotifications();
        currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        currentView.showVersion(AuthPresenter.VERSION_NAME);
        currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        Session session = this.sessionManager.getSession();
        User user;
        String login;
        if (session != null && (user = session.getUser()) != null) {
            login = user.getLogin();
        } else {
            login = null;
        }

        currentView.showUserName(login);
        // isNpsEnabled returns true, so only npsShowing decides here, and the log line reports
        // true.
        if (this.isNpsEnabled() && !npsShowing) {
            AppLogger.Companion.info("NPS available: " + this.isNpsEnabled());
            currentView = this.view;
            if (currentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
            }

            currentView.showNps();
        }
    }

    @Override
    public void initialize(String appName, String appTag) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(appTag, "appTag");
        if (this.isSessionValid()) {
            this.requestAccessToApp(appName, appTag);
        }
    }

    @Override
    public void registerTutorial(TutorialRequest saveRequest) {
        Intrinsics.checkNotNullParameter(saveRequest, "saveRequest");
        this.loginRepository.saveTutorial(saveRequest).subscribe();
    }

    @Override
    public RequestInfo getNpsSettings() {
        String userLogin = this.getUserLogin();
        String idsText = this.buildIdsText();
        String sessionName = this.getSessionName();
        return new RequestInfo(userLogin, "YOUR_NPS_APP_ID", sessionName, idsText);
    }

    // Checks each process in turn for a pending download, then opens the application or lists the downloads.
    public final void launchAppsSequentially(Context context, int index, List<String> processes,
            ArrayList<DownloadModel> downloads, DesktopApplicationModel model) {
        // Each step checks processes[index]. Every callback passed to checkForUpdate re-enters
        // this method at index + 1 through launchAppAt, and any callback that finds a download
        // adds it to the shared downloads list first. Example: for processes [A, B], where only A
        // has an update, index 0 adds A's download, index 1 moves on, and index 2 hides loading
        // and shows one required download. The walk advances only when checkForUpdate invokes one
        // of its callbacks.
        int size = processes.size();
        List<ApplicationItem> items = null;
        DesktopView currentView = null;
        if (index < size) {
            String process = processes.get(index);
            Session session = this.sessionManager.getSession();
            if (session != null) {
                User user = session.getUser();
                if (user != null) {
                    // The user's process items supply readable titles. When there is no session or
                    // user, items stays null and the raw process name is used.
                    items = user.getProcesses();
                }
            }
            // resolveAppName returns the title of the matching process item, or the process name
            // itself when there is no match or no title.
            String appName = this.resolveAppName(items, process);
            int next = index + 1;
            // Continues the walk at the next index without recording a download.
            final class SkipToNext extends Lambda implements Function0 {
                public final void proceed() {
                    ApplicationListPresenterImpl.launchAppAt(ApplicationListPresenterImpl.this, context, next, processes, downloads, model);
                }

                public SkipToNext() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    proceed();
                    return Unit.INSTANCE;
                }
            }
            // Behaves the same as SkipToNext; the two are passed to checkForUpdate as separate
            // arguments.
            final class ContinueToNext extends Lambda implements Function0 {
                public final void proceed() {
                    ApplicationListPresenterImpl.launchAppAt(ApplicationListPresenterImpl.this, context, next, processes, downloads, model);
                }

                public ContinueToNext() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    proceed();
                    return Unit.INSTANCE;
                }
            }
            this.appCenterRepository.checkForUpdate(context, this.sessionManager.getSession(), process, appName,
                    new AddDownloadAndContinue(downloads, this, context, next, processes, model),
                    new SkipToNext(), new ContinueToNext());
        } else {
            DesktopView hidingView = this.view;
            if (hidingView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
            }

            // Reached once index equals the list size, so loading is hidden only after every
            // process has been checked. The application launches only when nothing is waiting to
            // be downloaded.
            hidingView.hideLoading();
            if (downloads.isEmpty()) {
                this.launchApp(model);
            } else {
                DesktopView presenterView = this.view;
                if (presenterView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                } else {
                    currentView = presenterView;
                }

                currentView.showRequiredDownloads(downloads);
            }
        }
    }

    /**
     * Scrolls the list to the top and collects the process names to check. The chosen
     * application's own process comes first, followed, for interleaved tasks, by each distinct
     * ability process. The walk then starts at index 0 with an empty downloads list.
     */
    public final void checkDownloadsAndOpen(Context context, DesktopApplicationModel desktopApplicationModel) {
        DesktopView currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        currentView.scrollToTop();
        ArrayList<String> processes = new ArrayList<>();
        ArrayList<DownloadModel> downloads = new ArrayList<>();
        this.addAppName(processes, desktopApplicationModel);
        // Interleaved tasks also need every distinct process from the user's abilities.
        if (this.isInterleaved(desktopApplicationModel)) {
            AbilitiesModel[] abilities = this.loginRepository.getAbilities();
            // The set keys on the process name, so only the first ability for each process is
            // kept, in its original order. Example: ability processes [P, Q, P] give [P, Q].
            // Duplicates are removed only among the abilities, not against the process already
            // added.
            HashSet seen = new HashSet<>();
            ArrayList distinct = new ArrayList<>();
            for (AbilitiesModel ability : abilities) {
                if (seen.add(ability.getProcess())) {
                    distinct.add(ability);
                }
            }
            // collectionSizeOrDefault sizes the new list to the distinct list's size.
            Collection abilityProcesses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(distinct, 10));
            Iterator iterator = distinct.iterator();
            while (iterator.hasNext()) {
                abilityProcesses.add(((AbilitiesModel) iterator.next()).getProcess());
            }
            processes.addAll(abilityProcesses);
        }
        this.launchAppsSequentially(context, 0, processes, downloads, desktopApplicationModel);
    }

    /**
     * A null type shows the application_unavailable error and stops. Otherwise the view receives
     * the session (which must be non-null), the stored configuration, the selected theme and a map
     * with the item's ProcessName, Title and useRTLS values.
     */
    public final void launchApp(DesktopApplicationModel desktopApplicationModel) {
        DesktopView currentView;
        if (this.isMissing(desktopApplicationModel.getType())) {
            currentView = this.view;
            if (currentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
            }

            currentView.showError(R.string.application_unavailable);
            return;
        }
        Map params = MapsKt.mapOf(TuplesKt.to("ProcessName", desktopApplicationModel.getApplicationItem().getProcessName()),
                TuplesKt.to("Title", desktopApplicationModel.getApplicationItem().getTitle()),
                TuplesKt.to("useRTLS", desktopApplicationModel.getApplicationItem().isUseRTLS()));
        ConfigurationModel configuration = this.loginRepository.getConfiguration();
        // The theme saved by the server configuration, 1 when none was saved.
        long theme = this.loginRepository.getSelectedTheme(1L);
        currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        Session session = this.sessionManager.getSession();
        Intrinsics.checkNotNull(session);
        currentView.launchApplication(session, desktopApplicationModel, configuration, params, theme);
    }

    @Override
    public SurveyEnvironments.EnvironmentType getNpsEnvironment() {
        Session session = this.getCurrentSession();
        String environment;
        if (session != null) {
            environment = session.getEnvironment();
        } else {
            environment = null;
        }

        SurveyEnvironments.EnvironmentType environmentType;
        // areEqual accepts null, so a missing environment falls through to the last branch without
        // throwing.
        if (Intrinsics.areEqual(environment, Environment.PRODUCTION.getLabel())) {
            environmentType = SurveyEnvironments.EnvironmentType.PRODUCTION_ENVIRONMENT;
        } else if (Intrinsics.areEqual(environment, Environment.DEVELOPMENT.getLabel())) {
            environmentType = SurveyEnvironments.EnvironmentType.HOMOLOG_ENVIRONMENT;
        } else if (Intrinsics.areEqual(environment, Environment.STAGE.getLabel())) {
            environmentType = SurveyEnvironments.EnvironmentType.HOMOLOG_ENVIRONMENT;
        } else {
            environmentType = SurveyEnvironments.EnvironmentType.HOMOLOG_ENVIRONMENT;
        }

        return environmentType;
    }

    /**
     * Returns a new ArrayList holding the same elements in the same order, or an empty list for
     * null input. The list is filled through an intermediate list sized to the input.
     */
    public final ArrayList<String> copyOf(List<String> list) {
        ArrayList<String> copy = new ArrayList<>();
        if (list != null) {
            Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                collection.add(iterator.next());
            }
            copy.addAll(collection);
        }
        return copy;
    }

    /**
     * The first item whose process name equals appName wins. Its title is returned unless that
     * title is null, in which case appName is kept. Example: items [{process "P1", title
     * "Picking"}] with "P1" give "Picking", while "P2" gives "P2".
     */
    public final String resolveAppName(List<ApplicationItem> items, String appName) {
        ApplicationItem match = null;
        if (items != null) {
            Iterator<ApplicationItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                ApplicationItem candidate = iterator.next();
                if (Intrinsics.areEqual(candidate.getProcessName(), appName)) {
                    match = candidate;
                    break;
                }
            }
        }

        if (match != null) {
            String title = match.getTitle();
            if (title != null) {
                appName = title;
            }
        }

        return appName;
    }

    /**
     * Returns the cached filtered list from the screen state, building it first when absent; the
     * build requires a session and user, as in onNpsShowing. checkNotNull throws if
     * filterApplications left the list null.
     */
    public final List<DesktopApplicationModel> loadAppList() {
        DesktopView currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        if (currentView.getScreenState().getApps() == null) {
            currentView = this.view;
            if (currentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
            }

            ApplicationsViewModel screenState = currentView.getScreenState();
            DesktopView filterView = this.view;
            if (filterView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
            }

            Session session = this.sessionManager.getSession();
            Intrinsics.checkNotNull(session);
            List<ApplicationItem> processes = session.getUser().getProcesses();
            DesktopView mapView = this.view;
            if (mapView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
            }

            screenState.setApps(filterView.filterApplications(processes, mapView.getApplicationsMap(),
                    DisabledAppFilter.INSTANCE));
        }

        currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        List<DesktopApplicationModel> apps = currentView.getScreenState().getApps();
        Intrinsics.checkNotNull(apps);
        return apps;
    }

    @Override
    public void reloadApplications() {
        CharSequence secondServerName = this.loginRepository.getConfiguration().getSecondServerName();
        boolean noSecondServer = secondServerName == null || secondServerName.length() == 0;
        DesktopView currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        if (noSecondServer) {
            currentView.hideServerSelection();
        } else {
            currentView.showServerSelection();
        }
    }

    @SuppressLint("CheckResult")
    public void requestAccessToApp(String appName, String appTag) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(appTag, "appTag");
        Single request = this.loginRepository.getVersionInformation(appName, appTag);
        // Reaches the view through getViewOf and checks it itself, because getViewOf returns the
        // field without a check.
        final class HandleTutorialResponse extends Lambda implements Function1 {
            public final void handleResponse(Response<TutorialResponse> response) {
                DesktopView currentView = null;
                TutorialResponse tutorialResponse;
                if (response != null) {
                    tutorialResponse = response.body();
                } else {
                    tutorialResponse = null;
                }
                // Has the view show the tutorial only when a response
                // body exists and asks for the tutorial to be shown.
                if (tutorialResponse != null && tutorialResponse.getShowTutorial()) {
                    DesktopView presenterView = ApplicationListPresenterImpl.getViewOf(ApplicationListPresenterImpl.this);
                    if (presenterView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mView");
                    } else {
                        currentView = presenterView;
                    }

                    currentView.showTutorial();
                }
            }

            public HandleTutorialResponse() {
                super(1);
            }

            @Override
            public Object invoke(Object response) {
                this.handleResponse((Response) response);
                return Unit.INSTANCE;
            }
        }
        Function1 onSuccess = new HandleTutorialResponse();
        // RxJava expects Consumer objects, so each Kotlin function is wrapped through the static
        // invoke helpers.
        Consumer successConsumer = value -> invokeSuccess(onSuccess, value);
        Function1 onError = ErrorLogger.INSTANCE;
        request.subscribe(successConsumer, value -> invokeFailure(onError, value));
    }

    /**
     * Static bridge so the local lambdas and AddDownloadAndContinue can re-enter the sequential
     * launch.
     */
    public static final void launchAppAt(ApplicationListPresenterImpl presenter, Context context, int index, List list,
            ArrayList downloads, DesktopApplicationModel model) {
        presenter.launchAppsSequentially(context, index, list, downloads, model);
    }

    /**
     * Returns the field as it is, possibly null, for the local callback classes.
     */
    public static final DesktopView getViewOf(ApplicationListPresenterImpl presenter) {
        return presenter.view;
    }

    /**
     * The signed-in user's profile codes, or null when there is no session or user; buildIdsText
     * treats null as no roles.
     */
    public final List<Integer> getIds() {
        Session session = this.sessionManager.getSession();
        if (session != null) {
            User user = session.getUser();
            if (user != null) {
                return user.getProfiles();
            }
        }
        return null;
    }

    /**
     * The user's tags, or null when there is no session or user; registerPushNotifications copies
     * the result into a non-null list.
     */
    public final List<String> getTags() {
        Session session = this.sessionManager.getSession();
        if (session != null) {
            User user = session.getUser();
            if (user != null) {
                return user.getTags();
            }
        }
        return null;
    }

    @Override
    public DesktopView getView() {
        DesktopView currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        return currentView;
    }

    /**
     * Despite its name, this returns the warehouse short code, or "" when there is no session or
     * code.
     */
    public String getSessionName() {
        Session session = this.sessionManager.getSession();
        if (session != null) {
            String shortCode = session.getWarehouseShortCode();
            if (shortCode != null) {
                return shortCode;
            }
        }

        return "";
    }

    public boolean isSessionValid() {
        // The session may be null; deciding validity in that case is left to
        // LoginRepository.isValid.
        return this.loginRepository.isValid(this.sessionManager.getSession());
    }

    /**
     * Only null counts as missing; an empty type string still counts as present.
     */
    public final boolean isMissing(String type) {
        return type == null;
    }

    /**
     * The match is case-insensitive on "task.interleaving".
     */
    public final boolean isInterleaved(DesktopApplicationModel desktopApplicationModel) {
        String type = desktopApplicationModel.getType();
        // Matches a type containing that text in any letter case, such as
        // "MY.TASK.INTERLEAVING.X"; a null type is never interleaved.
        return type != null && StringsKt.contains(type, "task.interleaving", true);
    }

    public void setGridViewEnabled(boolean gridViewEnabled) {
        this.gridViewEnabled = gridViewEnabled;
    }

    @Override
    public ErrorMessageModel toErrorModel(Throwable error) {
        return ApplicationListPresenter.DefaultImpls.toErrorModel(this, error);
    }

    @Override
    public boolean isGridViewEnabled() {
        return this.gridViewEnabled;
    }

    @Override
    public void resetServer() {
        this.loginRepository.logout();
    }

    @Override
    public void handleBackPress() {
        DesktopView currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        currentView.restoreState();
    }

    /**
     * Adds the process name, not the display title; resolveAppName turns it into a title later,
     * during the walk.
     */
    public final void addAppName(List<String> processes, DesktopApplicationModel desktopApplicationModel) {
        processes.add(desktopApplicationModel.getApplicationItem().getProcessName());
    }

    /**
     * Returns true in every case, so the NPS branch in onNpsShowing depends only on its argument.
     */
    public final boolean isNpsEnabled() {
        return true;
    }

    @Override
    public Session getCurrentSession() {
        return this.sessionManager.getSession();
    }

    /**
     * The user's login, or "" when the session, user or login is missing; used for the NPS
     * request.
     */
    public String getUserLogin() {
        Session session = this.sessionManager.getSession();
        if (session != null) {
            User user = session.getUser();
            if (user != null) {
                String login = user.getLogin();
                if (login != null) {
                    return login;
                }
            }
        }

        return "";
    }

    /**
     * Keeps only items that are not disabled; this is the filter for the app list built in
     * onNpsShowing and loadAppList. The argument must be non-null.
     */
    public static final class DisabledAppFilter extends Lambda<Boolean> implements Function1<ApplicationItem, Boolean> {
        /**
         * Kept as a single shared instance because the filter holds no state.
         */
        public static final DisabledAppFilter INSTANCE = new DisabledAppFilter();

        public DisabledAppFilter() {
            super(1);
        }

        @Override
        public final Boolean invoke(ApplicationItem it) {
            // Rejects a null item with an exception instead of treating it as enabled.
            Intrinsics.checkNotNullParameter(it, "it");
            return !it.isDisabled();
        }
    }

    /**
     * Stateless error callback for requestAccessToApp. It casts its argument to Throwable and
     * sends it to AppLogger, shared as one instance.
     */
    public static final class ErrorLogger extends Lambda implements Function1 {
        public static final ErrorLogger INSTANCE = new ErrorLogger();

        public ErrorLogger() {
            super(1);
        }

        public final void logError(Throwable throwable) {
            logging.AppLogger.Companion.error(throwable);
        }

        @Override
        public Object invoke(Object that) {
            this.logError((Throwable) that);
            return Unit.INSTANCE;
        }
    }

    /**
     * Callback for a found download. It carries the walk's state, and its index is already the
     * next position (the caller passes index + 1). The downloads list is the same instance used
     * for the whole walk, so every step adds to one list.
     */
    public static final class AddDownloadAndContinue extends Lambda implements Function1 {
        public final ArrayList<DownloadModel> downloads;
        public final ApplicationListPresenterImpl presenter;
        public final Context context;
        public final int index;
        public final List<String> processes;
        public final DesktopApplicationModel model;

        public AddDownloadAndContinue(ArrayList<DownloadModel> downloads, ApplicationListPresenterImpl presenter,
                Context context, int index, List<String> processes, DesktopApplicationModel model) {
            super(1);
            this.downloads = downloads;
            this.presenter = presenter;
            this.context = context;
            this.index = index;
            this.processes = processes;
            this.model = model;
        }

        public final void addAndContinue(DownloadModel it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The download is recorded before the walk continues, so the final step sees it when
            // choosing between launching and showing downloads.
            this.downloads.add(it);
            ApplicationListPresenterImpl.launchAppAt(this.presenter, this.context, this.index, this.processes, this.downloads, this.model);
        }

        @Override
        public Object invoke(Object that) {
            // The cast assumes checkForUpdate passes a DownloadModel; the non-null check in
            // addAndContinue then rejects a null item.
            this.addAndContinue((DownloadModel) that);
            return Unit.INSTANCE;
        }
    }
}
