@file:JvmName("RepositoryModules")

package di

import app.appcenter.AppCenterRepository
import app.config.ServerSettings
import app.device.ConfigRepository
import evmevo.wms.tortara.launcher.repository.LoginApi
import evmevo.wms.tortara.launcher.repository.LoginRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The repositories: the saved settings, the WMS API and the LoginRepository over it, the device
 * configuration repository, the App Center update check.
 */
val repositoryModule = module {
    single { ServerSettings(androidContext()) }
    // Needs a Retrofit definition in the Koin graph, or resolving this fails the first time it is
    // requested.
    single<LoginApi> { get<Retrofit>().create(LoginApi::class.java) }
    // Koin resolves each get() by the parameter type, in constructor order.
    single { LoginRepository(get(), get(), get(), androidContext()) }
    single { ConfigRepository() }
    single { AppCenterRepository(get<Retrofit>().create(AppCenterRepository.AppCenterApi::class.java)) }
}
