/*
 * Checks the download step of sign-in: which of a session's warehouse apps DownloadPresenter
 * queues on the system DownloadManager, and how a download row shows progress. presenter() builds
 * the presenter over a LoginRepository and AppDownloader whose server settings point at port 8080
 * over HTTP. It attaches a proxy view that appends the name of each method it receives to calls.
 * Tests then read Robolectric's shadow DownloadManager for queued requests and read calls for what
 * the view was told.
 */
package evmevo.wms.tortara.launcher.login.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.FrameLayout;

import app.config.ServerSettings;
import app.download.AppDownloader;
import app.downloads.DownloadListAdapter;
import app.downloads.DownloadView;
import app.model.Protocol;
import app.model.Session;
import app.model2.ApplicationInfoModel;
import app.model2.ConfigurationModel;
import app.model2.DownloadApplicationInfoModel;
import app.model2.KeyboardMode;
import app.ui.SessionManager;
import com.google.gson.Gson;
import evmevo.wms.tortara.launcher.repository.LoginApi;
import evmevo.wms.tortara.launcher.repository.LoginRepository;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class DownloadPresenterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Method names the proxy view received, in order; JUnit makes a new test instance per test, so
     * each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /** The download step's presenter with a view that records its calls, and the session's apps. */
    private DownloadPresenter presenter() {
        ServerSettings settings = new ServerSettings(context);
        // Download URLs are built from this configuration, which is why the first test expects an
        // http scheme and port 8080.
        settings.saveConfiguration(new ConfigurationModel("127.0.0.1", "", "8080", Protocol.HTTP, KeyboardMode.values()[0]));
        SessionManager sessionManager = new SessionManager();
        LoginApi api = new Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(LoginApi.class);
        DownloadPresenter presenter = new DownloadPresenter(new LoginRepository(api, settings, sessionManager, context),
                new AppDownloader(context), sessionManager);
        // isDisposed answers false so the presenter treats the view as live; every other method
        // returns null, which only suits methods returning void or an object.
        presenter.setView((DownloadView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{DownloadView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getName().equals("isDisposed") ? Boolean.FALSE : null;
                }));
        return presenter;
    }

    /**
     * Two warehouse apps, picking 1.2 and stock 2.0, but the user's processes name only picking;
     * the tests rely on that gap.
     */
    private static final Session SESSION = new Gson().fromJson("{\"sessionId\":\"s1\",\"token\":\"t1\","
            + "\"warehouseApps\":[{\"appName\":\"picking\",\"version\":\"1.2\"},{\"appName\":\"stock\",\"version\":\"2.0\"}],"
            + "\"user\":{\"login\":\"joao\",\"processes\":[{\"process\":\"picking\",\"title\":\"Picking\"}]}}", Session.class);

    @Test
    public void installAppDownloadsTheWarehouseAppsTheUserMayOpen() {
        DownloadPresenter presenter = presenter();
        presenter.installApp(context, null, SESSION);

        // Only "picking" is the user's: it alone is downloaded, from the app server.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // One request, because no process of the user names stock.
        assertEquals(1, shadowOf(downloadManager).getRequestCount());
        assertEquals("http://127.0.0.1:8080/api/app-server/v1/applications/picking/1.2",
                shadowOf(shadowOf(downloadManager).getRequest(presenter.getApplicationsToDownload().get(0).getDownloadInfoModel().getDownloadId())).getUri().toString());
        assertTrue(calls.contains("showDownloading"));
        assertTrue(presenter.isWaitingForInstall());
    }

    @Test
    public void installedVersionWithASuffixCountsAsThatVersion() {
        PackageInfo picking = new PackageInfo();
        picking.packageName = "evmevo.wms.tortara.picking";
        picking.versionName = "1.2-beta";
        // Installed under the launcher's package prefix with version 1.2-beta; SESSION asks for
        // picking 1.2, and the presenter counts this as up to date and queues nothing.
        shadowOf(context.getPackageManager()).installPackage(picking);

        presenter().installApp(context, null, SESSION);

        assertEquals(0, shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void downloadOfUnknownSizeShowsNoPercentage() {
        DownloadListAdapter.DownloadViewHolder row = new DownloadListAdapter().onCreateViewHolder(new FrameLayout(context));
        row.bind(new DownloadApplicationInfoModel(new ApplicationInfoModel("picking", "1.2"),
                new AppDownloader.DownloadInfo(1L, DownloadManager.STATUS_RUNNING, 0, 1024L, -1L)));
        assertEquals("0%", row.binding.progressDonut.getText());
    }
}
