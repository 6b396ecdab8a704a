@file:JvmName("ServiceModules")

package di

import app.download.AppDownloader
import app.ui.SessionManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import okhttp3.OkHttpClient
import org.koin.dsl.module

/**
 * The app-wide services: the session holder, the HTTP client the API client is built on, the APK
 * downloader.
 */
val serviceModule = module {
    // single keeps one SessionManager for the app, so every holder sees the same session.
    single { SessionManager() }
    single { OkHttpClient() }
    // factory builds a new presenter on every request.
    factory { login.AuthPresenter(get(), get()) }
    factory { ssologin.SsoStepPresenter(get()) }
    viewModel { tokenlogin.TokenLoginViewModel(get()) }
    single { AppDownloader(androidContext()) }
}
