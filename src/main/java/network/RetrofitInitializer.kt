package network

import api.SurveyService
import app.config.ServerSettings
import config.SurveyEnvironments.EnvironmentType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the survey service's client for an environment. Each environment's base address is a
 * setting ("survey_url_production" or "survey_url_homolog" in the launcher's settings); while it
 * is not set, the configured server's address is used.
 */
class RetrofitInitializer(environment: EnvironmentType) : KoinComponent {
    private val retrofit: Retrofit

    init {
        val settings = get<ServerSettings>()
        // The when is exhaustive, so a new EnvironmentType will not compile until it is given a
        // settings key here.
        val key = when (environment) {
            EnvironmentType.PRODUCTION_ENVIRONMENT -> "survey_url_production"
            EnvironmentType.HOMOLOG_ENVIRONMENT -> "survey_url_homolog"
        }
        // Retrofit rejects a base address whose path does not end in "/", whether it comes from
        // the setting or from the configured server.
        retrofit = Retrofit.Builder()
            .baseUrl(settings.getString(key) ?: settings.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * Each call creates a new service proxy over the same Retrofit client.
     */
    fun surveyService(): SurveyService = retrofit.create(SurveyService::class.java)
}
