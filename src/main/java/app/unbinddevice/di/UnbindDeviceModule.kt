/*
 * Builds a Koin module that registers one singleton unbind-device repository and picks its
 * implementation from the login flag read when the singleton is first resolved.
 */
package app.unbinddevice.di

import app.unbinddevice.data.OfflineUnbindDeviceRepository
import app.unbinddevice.data.OnlineUnbindDeviceRepository
import app.unbinddevice.domain.UnbindDeviceRepository
import app.util.AppPreferences
import kz.soldanor.trinity.unbinddevice.data.api.UnbindDeviceService
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

internal object UnbindDeviceModule {
    fun createModule(): Module = module {
        single<UnbindDeviceRepository> {
            // When logged in, the offline repository is used. Otherwise the online one gets a
            // Retrofit-created service and a second dependency resolved by type. The choice then
            // stays fixed for that singleton.
            if (get<AppPreferences>().isLoggedIn) OfflineUnbindDeviceRepository()
            else {
                OnlineUnbindDeviceRepository(
                    get<Retrofit>().create(UnbindDeviceService::class.java),
                    get()
                )
            }
        }
    }
}
