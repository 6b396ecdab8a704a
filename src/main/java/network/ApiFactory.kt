package network

import adapters.CalendarTypeAdapter
import adapters.UriTypeAdapter
import adapters.UrlTypeAdapter
import android.net.Uri
import app.config.ServerSettings
import com.google.gson.GsonBuilder
import java.io.IOException
import java.net.URL
import java.util.Calendar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds the app's Gson and its Retrofit client. The client sends every request to the server of
 * the saved server configuration, read again on each request, so a changed configuration applies
 * at once.
 */
object ApiFactory {
    /**
     * Retrofit needs some base URL. The interceptor replaces its scheme, host and port on every
     * request.
     */
    private const val PLACEHOLDER_BASE_URL = "http://localhost/"

    /**
     * Gson with the app's adapters: dates (Calendar) in the server's formats, Uri and URL.
     */
    @JvmStatic
    fun createGsonBuilder(): GsonBuilder = GsonBuilder()
        .registerTypeHierarchyAdapter(Calendar::class.java, CalendarTypeAdapter())
        .registerTypeHierarchyAdapter(Uri::class.java, UriTypeAdapter())
        .registerTypeAdapter(URL::class.java, UrlTypeAdapter())

    @JvmStatic
    fun createApiClient(retrofitBuilder: Retrofit.Builder, settings: ServerSettings, client: OkHttpClient): Retrofit {
        // newBuilder() keeps the given client's settings and adds only the server interceptor.
        val serverClient = client.newBuilder()
            .addInterceptor { chain ->
                val request = chain.request()
                // Read on each request. An unusable value fails the call with an IOException
                // instead of sending it to the placeholder.
                val server = HttpUrl.parse(settings.getBaseUrl())
                    ?: throw IOException("No valid server configured: " + settings.getBaseUrl())
                // Only scheme, host and port come from the configuration. The path stays the
                // API's, so any path in the configured base URL is not used.
                val url = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build()
                chain.proceed(request.newBuilder().url(url).build())
            }
            .build()
        return retrofitBuilder.client(serverClient).baseUrl(PLACEHOLDER_BASE_URL).build()
    }
}
