/*
 * Declares the Retrofit endpoints for authentication, sessions, password rules, tutorials and task
 * abilities, each returned as an RxJava Single or Completable. Paths that start with a slash
 * replace the path part of the base URL, while the relative api/ paths are resolved under it, so
 * the two groups can sit under different path prefixes. getAbilities and logout take the
 * Authorization header value as an argument. DefaultImpls supplies default-argument helpers for
 * the two rule queries, where enabled defaults to true.
 */
package evmevo.wms.tortara.launcher.repository;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoginApi {
    
    @POST(value = "/wms/new/security/authentication/login-access-token")
    public abstract io.reactivex.Single<app.model.ApiResponse<app.model.Session>> loginWithAccessToken(@Body()
    app.model2.TokenAuthentication credentials);
    
    @POST(value = "/wms/new/security/authentication/login")
    public abstract io.reactivex.Single<app.model.ApiResponse<app.model.Session>> login(@Body()
    app.model2.LoginCredentials credentials);
    
    @POST(value = "/wms/new/security/authentication/login-sso")
    public abstract io.reactivex.Single<app.model.ApiResponse<app.model.Session>> loginSso(@Body()
    app.model2.LoginCredentials credentials);
    
    /**
     * This is a relative path, so it is resolved against the base URL's own path, unlike the /wms
     * endpoints.
     */
    @POST(value = "api/tutorials/v1/tutorial-history")
    public abstract io.reactivex.Single<retrofit2.Response<java.lang.Boolean>> postTutorialHistory(@Body()
    app.tutorial.TutorialRequest tutorialHistoryModel);
    
    @GET(value = "api/tutorials/version-information")
    public abstract io.reactivex.Single<retrofit2.Response<app.tutorial.TutorialResponse>> getVersionInformation(@Query(value = "appPackageName")
    java.lang.String appPackageName, @Query(value = "appTag")
    java.lang.String appTag);
    
    @GET(value = "/wms/new/security/authentication/sso-credentials")
    public abstract io.reactivex.Single<app.model.ApiResponse<app.model2.SSOCredentialsModel>> getSsoCredentials();
    
    /**
     * enabled is sent as the query value true or false; callers that want the default value go
     * through DefaultImpls.
     */
    @GET(value = "/wms/new/security/v1/password-rules")
    public abstract io.reactivex.Single<java.util.List<app.model2.PasswordRuleModel>> getPasswordRequirements(@Query(value = "enabled")
    boolean enabled);
    
    @GET(value = "/wms/new/security/v1/password-reset-rules")
    public abstract io.reactivex.Single<java.util.List<app.model2.AppRuleModel>> getChangePasswordRequiredFields(@Query(value = "enabled")
    boolean enabled);
    
    /**
     * userId fills the {userId} path segment, and the Authorization header is sent exactly as the
     * caller passes it.
     */
    @GET(value = "api/task-interleaving/users/{userId}/task-execution-configuration")
    public abstract io.reactivex.Single<app.model2.ServiceCommunicationModel> getAbilities(@Header(value = "Authorization")
    java.lang.String authorization, @Path(value = "userId")
    java.lang.String userId);
    
    /**
     * As a Completable, this reports only success or error; no response body is exposed.
     */
    @POST(value = "/wms/new/security/authentication/logout")
    public abstract io.reactivex.Completable logout(@Header(value = "Authorization")
    java.lang.String authorizationToken);
    
    @POST(value = "/wms/new/security/v1/user-sessions")
    public abstract io.reactivex.Single<app.model.ApiResponse<app.model2.CreatedSessionResponse>> createSession(@Body()
    app.model2.EquipmentRequest equipmentRequest);
    
    @POST(value = "/wms/new/security/v1/users:reset-password")
    public abstract io.reactivex.Completable resetPassword(@Body()
    app.model2.ChangePasswordRequest changePasswordRequest);
    
    /**
     * These helpers emulate default arguments: the caller passes a bitmask that says which
     * arguments to replace with their defaults.
     */
    public static final class DefaultImpls {
        
        public DefaultImpls() {
            super();
        }
        
        // When bit 0 of the mask is set, enabled falls back to its default value true
        public static io.reactivex.Single getChangePasswordRequiredFields$default(LoginApi loginApi, boolean enabled, int defaultsMask, Object superCallMarker) {
            // A non-null marker signals a super call, which these helpers refuse with
            // UnsupportedOperationException.
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChangePasswordRequiredFields");
            }
            // Example: mask 1 with enabled false calls getChangePasswordRequiredFields(true),
            // while mask 0 passes false through.
            return loginApi.getChangePasswordRequiredFields((defaultsMask & 1) != 0 ? true : enabled);
        }
        
        // When bit 0 of the mask is set, enabled falls back to its default value true
        public static io.reactivex.Single getPasswordRequirements$default(LoginApi loginApi, boolean enabled, int defaultsMask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPasswordRequirements");
            }
            // The same rule applies here: mask 3 also has bit 0 set, so enabled becomes true
            // whatever value was passed.
            return loginApi.getPasswordRequirements((defaultsMask & 1) != 0 ? true : enabled);
        }
    }
}
