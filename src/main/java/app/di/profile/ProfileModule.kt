package app.di.profile

import galvimex.GalviMexRepository
import device.ApiClient
import org.koin.dsl.module

object ProfileModule {
    fun buildModule() = module {
        // Every ApiClient injection receives this same GalviMexRepository instance.
        single<ApiClient> { GalviMexRepository(get()) }
    }
}
