/*
 * Checks that MockLoginRepository answers login with a Session parsed from raw JSON, over a
 * MockRetrofit delegate whose network behavior never delays, varies or fails.
 */
package evmevo.wms.tortara.launcher.repository;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.BaseApplication;
import app.model.ApiResponse;
import app.model.Session;
import app.model2.LoginCredentials;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

@RunWith(RobolectricTestRunner.class)
public class MockLoginRepositoryTest {
    @Test
    public void loginAnswersWithTheSessionFromRawJson() {
        Gson gson = new Gson();
        // The RxJava 2 call adapter and Gson converter let the mock delegate build the typed
        // reactive responses that LoginApi declares.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
        NetworkBehavior behavior = NetworkBehavior.create();
        // Zero delay, variance, failure and error percentages make each mocked call succeed at
        // once, so blockingGet returns without waiting.
        behavior.setDelay(0, TimeUnit.MILLISECONDS);
        behavior.setVariancePercent(0);
        behavior.setFailurePercent(0);
        behavior.setErrorPercent(0);
        MockLoginRepository api = new MockLoginRepository(
                new MockRetrofit.Builder(retrofit).networkBehavior(behavior).build().create(LoginApi.class),
                gson, (BaseApplication) RuntimeEnvironment.getApplication());

        ApiResponse<Session> response = api.login(new LoginCredentials("operator", "Secret123", "COLETOR-01", "http://127.0.0.1/")).blockingGet();

        Session session = response.getData();
        assertEquals("mock-token", session.getToken());
        assertEquals("operator", session.getUser().getLogin());
        // The equipment name comes back as sent in the credentials, while the token is the fixed
        // mock-token.
        assertEquals("COLETOR-01", session.getEquipment().getName());
    }
}
