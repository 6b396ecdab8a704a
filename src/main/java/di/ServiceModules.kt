@file:JvmName("ServiceModules")

package di

import app.ui.SessionManager
import okhttp3.OkHttpClient
import org.koin.dsl.module

/**
 * The app-wide services: the session holder and the HTTP client the API client is built on.
 */
val serviceModule = module {
    single { SessionManager() }
    single { OkHttpClient() }
}
