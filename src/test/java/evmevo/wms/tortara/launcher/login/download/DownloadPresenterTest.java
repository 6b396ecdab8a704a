package evmevo.wms.tortara.launcher.login.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;

import app.config.ServerSettings;
import app.download.AppDownloader;
import app.downloads.DownloadView;
import app.model.Protocol;
import app.model.Session;
import app.model2.ConfigurationModel;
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

    @Test
    public void installAppDownloadsTheWarehouseAppsTheUserMayOpen() {
        Context context = RuntimeEnvironment.getApplication();
        ServerSettings settings = new ServerSettings(context);
        settings.saveConfiguration(new ConfigurationModel("127.0.0.1", "", "8080", Protocol.HTTP, KeyboardMode.values()[0]));
        SessionManager sessionManager = new SessionManager();
        LoginApi api = new Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(LoginApi.class);
        DownloadPresenter presenter = new DownloadPresenter(new LoginRepository(api, settings, sessionManager, context),
                new AppDownloader(context), sessionManager);
        List<String> calls = new ArrayList<>();
        presenter.setView((DownloadView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{DownloadView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getName().equals("isDisposed") ? Boolean.FALSE : null;
                }));
        Session session = new Gson().fromJson("{\"sessionId\":\"s1\",\"token\":\"t1\","
                + "\"warehouseApps\":[{\"appName\":\"picking\",\"version\":\"1.2\"},{\"appName\":\"stock\",\"version\":\"2.0\"}],"
                + "\"user\":{\"login\":\"joao\",\"processes\":[{\"process\":\"picking\",\"title\":\"Picking\"}]}}", Session.class);

        presenter.installApp(context, null, session);

        // Only "picking" is the user's: it alone is downloaded, from the app server.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloadManager).getRequestCount());
        assertEquals("http://127.0.0.1:8080/api/app-server/v1/applications/picking/1.2",
                shadowOf(shadowOf(downloadManager).getRequest(presenter.getApplicationsToDownload().get(0).getDownloadInfoModel().getDownloadId())).getUri().toString());
        assertTrue(calls.contains("showDownloading"));
        assertTrue(presenter.isWaitingForInstall());
    }
}
