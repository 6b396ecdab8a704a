/*
 * Tests ApplicationListPresenterImpl against a real LoginRepository and SessionManager, with the
 * view replaced by a dynamic proxy. The proxy records each call's method name and arguments in
 * calls, and it answers getScreenState with the shared screenState, so the presenter reads the
 * apps a test puts there. lastCall then gives a test the latest arguments sent to a view method.
 */
package evmevo.wms.tortara.launcher.applicationlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.adapter.DesktopView;
import app.config.ServerSettings;
import app.model.ApplicationItem;
import app.model.DesktopApplicationModel;
import app.model.Session;
import app.model2.ApplicationsViewModel;
import app.ui.ApiEndpoint;
import app.ui.SessionManager;
import com.google.gson.Gson;
import evmevo.wms.tortara.launcher.R;
import evmevo.wms.tortara.launcher.repository.LoginApi;
import evmevo.wms.tortara.launcher.repository.LoginRepository;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class ApplicationListPresenterImplTest {
    /**
     * Each entry is {method name, argument array}, kept in call order; JUnit builds a new test
     * instance per test, so no entries carry over between tests.
     */
    private final List<Object[]> calls = new ArrayList<>();
    private final ApplicationsViewModel screenState = new ApplicationsViewModel();
    private final SessionManager sessionManager = new SessionManager();
    private LoginRepository repository;
    private ApplicationListPresenterImpl presenter;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Retrofit needs a base URL to build, but these tests only check stored settings and the
        // calls made on the view.
        LoginApi api = new Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(LoginApi.class);
        repository = new LoginRepository(api, new ServerSettings(context), sessionManager, context);
        presenter = new ApplicationListPresenterImpl(repository, sessionManager, new ApiEndpoint(), null);
        presenter.setView((DesktopView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{DesktopView.class},
                (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args});
                    // Every other method gets null, which suits void methods; a view method
                    // returning a primitive would throw here instead.
                    return method.getName().equals("getScreenState") ? screenState : null;
                }));
    }

    /**
     * Keeps overwriting found, so the latest matching call wins. It returns null when the method
     * was never called, and also for a call without arguments, since a proxy receives null args
     * then.
     */
    private Object[] lastCall(String name) {
        Object[] found = null;
        for (Object[] call : calls) {
            if (call[0].equals(name)) found = (Object[]) call[1];
        }
        return found;
    }

    @Test
    public void toggleListViewTypeSavesTheChoiceAndRedrawsTheList() {
        List<DesktopApplicationModel> apps = Arrays.asList(new DesktopApplicationModel(new ApplicationItem("picking", "Picking", false, false)));
        screenState.setApps(apps);

        presenter.toggleListViewType();

        assertFalse(repository.loadGridViewEnabled(true));
        // Wrapping the argument array in a list checks both arguments at once: the same apps list
        // set in screenState, then false.
        assertEquals(Arrays.asList(apps, false), Arrays.asList(lastCall("updateApplications")));
    }

    @Test
    public void launchAppPassesTheProcessParamsOrShowsUnavailable() {
        sessionManager.setSession(new Gson().fromJson("{\"sessionId\":\"s1\",\"token\":\"t1\"}", Session.class));
        ApplicationItem item = new ApplicationItem("picking", "Picking", false, true);

        // The model carries only the item, and the presenter is expected to show
        // application_unavailable without any launchApplication call.
        presenter.launchApp(new DesktopApplicationModel(item));
        assertEquals(R.string.application_unavailable, lastCall("showError")[0]);
        assertEquals(null, lastCall("launchApplication"));

        // With the version and package name added, launchApplication's fourth argument is expected
        // to be a map whose ProcessName and Title come from the item's first two values, with
        // useRTLS true.
        presenter.launchApp(new DesktopApplicationModel(item, null, "1.0", "evmevo.wms.tortara.picking"));
        Map<?, ?> params = (Map<?, ?>) lastCall("launchApplication")[3];
        assertEquals("picking", params.get("ProcessName"));
        assertEquals("Picking", params.get("Title"));
        assertEquals(true, params.get("useRTLS"));
    }
}
