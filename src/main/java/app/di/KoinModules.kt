/*
 * Builds the Koin module that supplies Gson, a Retrofit builder whose Rx calls run on the IO
 * scheduler, the API client, a named Debug flag, the application object and a server-config
 * presenter.
 */
@file:JvmName("KoinModules")

package app.di

import app.base.BaseApplication
import network.ApiFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val appModule = module()
{
    factory { ApiFactory.createGsonBuilder() }
    // The GsonBuilder is a factory, so each lookup gets a new one, but the Gson built from it is
    // created once and shared.
    single { get<GsonBuilder>().create() }

    single { Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(get<Gson>())).addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())) }

    single { ApiFactory.createApiClient(get(), get(), get()) }

    single(named("Debug")) { false }

    // This cast throws if the context given to Koin is not a BaseApplication.
    single { androidContext() as BaseApplication }

    factory { serverconfig.ServerConfigPresenter(get()) }
}
