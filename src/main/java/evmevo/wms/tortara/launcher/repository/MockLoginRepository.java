/*
 * Stands in for LoginApi by serving canned data through Retrofit's mock BehaviorDelegate. Most
 * methods load a raw resource with the inherited loadRawResponse or loadRaw, hand the result to
 * returningResponse, and then call the same method on the returned proxy. The reply therefore
 * passes through the delegate's simulated network behaviour, just like a real call. logout,
 * postTutorialHistory and getVersionInformation return fixed values instead of resource data.
 * resetPassword returns a fixed reply built from HTTP_BAD_REQUEST.
 */
package evmevo.wms.tortara.launcher.repository;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import evmevo.wms.tortara.launcher.R;

import java.net.HttpURLConnection;
import java.util.List;

import app.base.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

import app.ui.MockRepository;

import app.model.ApiResponse;
import app.model.Session;

import retrofit2.Response;

import app.model2.AppRuleModel;
import app.model2.ChangePasswordRequest;
import app.model2.CreatedSessionResponse;
import app.model2.EquipmentRequest;
import app.model2.LoginCredentials;
import app.model2.PasswordRuleModel;
import app.model2.SSOCredentialsModel;
import app.model2.ServiceCommunicationModel;
import app.model2.TokenAuthentication;

import retrofit2.mock.BehaviorDelegate;

import app.tutorial.TutorialRequest;
import app.tutorial.TutorialResponse;

import io.reactivex.Single;
import io.reactivex.Completable;

public final class MockLoginRepository extends MockRepository<LoginApi> implements LoginApi {

    public final BaseApplication applicationContext;

    public MockLoginRepository(BehaviorDelegate<LoginApi> behaviorDelegate, Gson gson, BaseApplication applicationContext) {

        super(behaviorDelegate, gson, applicationContext);

        this.applicationContext = applicationContext;
    }

    @Override
    public Single<ApiResponse<SSOCredentialsModel>> getSsoCredentials() {

        // A plain class token is enough here because loadRawResponse supplies the ApiResponse
        // wrapper, as its assigned result type shows.
        TypeToken<SSOCredentialsModel> credentialsType =
                TypeToken.get(SSOCredentialsModel.class);

        ApiResponse<SSOCredentialsModel> response =
                loadRawResponse(R.raw.sso_credentials, credentialsType);

        // returningResponse yields a LoginApi proxy, and calling getSsoCredentials on it produces
        // the Single that carries this response.
        return getDelegate().returningResponse(response).getSsoCredentials();
    }

    @Override
    public Single<ApiResponse<Session>> login(LoginCredentials credentials) {

        Intrinsics.checkNotNullParameter(credentials, "credentials");

        // login, loginWithAccessToken and loginSso all read the same session resource, so every
        // login path returns the same session.
        TypeToken<Session> type = TypeToken.get(Session.class);

        ApiResponse<Session> response = loadRawResponse(R.raw.session, type);

        // The credentials reach the proxy but do not change the canned reply.
        return getDelegate().returningResponse(response).login(credentials);
    }

    @Override
    public Single<ApiResponse<CreatedSessionResponse>> createSession(EquipmentRequest equipmentRequest) {

        Intrinsics.checkNotNullParameter(equipmentRequest, "equipmentRequest");

        TypeToken<CreatedSessionResponse> type =
                TypeToken.get(CreatedSessionResponse.class);

        ApiResponse<CreatedSessionResponse> createdSession = loadRawResponse(R.raw.created_session_response, type);

        return getDelegate().returningResponse(createdSession).createSession(equipmentRequest);
    }

    @Override
    public Single<ServiceCommunicationModel> getAbilities(String authorization, String userId) {

        Intrinsics.checkNotNullParameter(authorization, "authorization");
        Intrinsics.checkNotNullParameter(userId, "userId");

        // An anonymous TypeToken subclass keeps the full type for loadRaw, which returns the bare
        // model because this endpoint's return type has no ApiResponse wrapper.
        ServiceCommunicationModel serviceCommunicationModel =
                loadRaw(R.raw.abilities, new TypeToken<ServiceCommunicationModel>() {
        });

        return getDelegate().returningResponse(serviceCommunicationModel).getAbilities(authorization, userId);
    }

    @Override
    public Single<List<PasswordRuleModel>> getPasswordRequirements(boolean enabled) {

        // The subclassed token keeps the list's element type; a raw List token would lose
        // PasswordRuleModel.
        List<PasswordRuleModel> data = loadRaw(R.raw.password_rules,
                new TypeToken<List<PasswordRuleModel>>() {
        });

        // Passing mask 1 makes DefaultImpls replace false with true, so the proxy is always called
        // with enabled true, whatever the caller passed.
        return LoginApi.DefaultImpls.getPasswordRequirements$default(getDelegate().returningResponse(data), false, 1, null);
    }

    @Override
    public Single<ApiResponse<Session>> loginWithAccessToken(TokenAuthentication credentials) {

        Intrinsics.checkNotNullParameter(credentials, "credentials");

        TypeToken<Session> type = TypeToken.get(Session.class);

        ApiResponse<Session> response = loadRawResponse(R.raw.session, type);

        return getDelegate().returningResponse(response).loginWithAccessToken(credentials);
    }

    @Override
    public Completable logout(String authorization) {

        Intrinsics.checkNotNullParameter(authorization, "authorization");

        // true is the canned body; the Completable completes without exposing it.
        return getDelegate().returningResponse(true).logout(authorization);
    }

    @Override
    public Single<ApiResponse<Session>> loginSso(LoginCredentials credentials) {

        Intrinsics.checkNotNullParameter(credentials, "credentials");

        TypeToken<Session> type = TypeToken.get(Session.class);

        ApiResponse<Session> response = loadRawResponse(R.raw.session, type);

        return getDelegate().returningResponse(response).loginSso(credentials);
    }

    @Override
    public Single<List<AppRuleModel>> getChangePasswordRequiredFields(boolean enabled) {

        List<AppRuleModel> data = loadRaw(
                R.raw.password_change_required_fields, new TypeToken<List<AppRuleModel>>() {
        });

        // As in getPasswordRequirements, mask 1 turns enabled into true before the proxy call.
        return LoginApi.DefaultImpls.getChangePasswordRequiredFields$default(getDelegate().returningResponse(data), false, 1, null);
    }

    @Override
    public Completable resetPassword(ChangePasswordRequest changePasswordRequest) {

        Intrinsics.checkNotNullParameter(changePasswordRequest, "changePasswordRequest");

        // The canned reply is an ApiResponse built from HTTP_BAD_REQUEST (400) and null.
        ApiResponse<Session> response = new ApiResponse<Session>(HttpURLConnection.HTTP_BAD_REQUEST, null);

        ChangePasswordRequest request =
                new ChangePasswordRequest("a", null, null, null, null, "b", 30, null);

        return getDelegate().returningResponse(response).resetPassword(request);
    }

    @Override
    public Single<Response<Boolean>> postTutorialHistory(TutorialRequest tutorialHistoryModel){
        // No resource is loaded here; true is handed back as the body.
        return getDelegate().returningResponse(true).postTutorialHistory(tutorialHistoryModel);
    }

    @Override
    public Single<Response<TutorialResponse>> getVersionInformation(String appPackageName, String appTag){
        // The canned body is null, so callers receive a Response that carries no TutorialResponse.
        return getDelegate().returningResponse(null)
                .getVersionInformation(appPackageName, appTag);
    }

}
