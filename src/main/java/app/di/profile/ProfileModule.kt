package app.di.profile

import devicebinding.db.DeviceBindingRepository
import device.ApiClient
import org.koin.dsl.module

object ProfileModule {
    fun buildModule() = module {
        // Every ApiClient injection receives this same DeviceBindingRepository instance.
        single<ApiClient> { DeviceBindingRepository(get()) }
    }
}
