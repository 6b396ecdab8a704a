package app.di

import app.base.BaseApplication
import network.ApiFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import qa.b0_2

val appModule = module()
{
    factory { ApiFactory.createGsonBuilder() }
    single { get<c4.f_2>().b() }

    single { b0_2.b_2().b(sa.a_2.f(get<c4.e_2>())).a(ra.h_2.e(q7.a_2.b())) }

    single { ApiFactory.createApiClient(get(), get(), get()) }

    // Fixed false for every injection of the "Debug" qualifier.
    single(named("Debug")) { false }

    // Casting fails at resolution if the application class is not BaseApplication.
    single { androidContext() as BaseApplication }
}
