package app.di21

import app.util.AppPreferences
import kz.soldanor.trinity.melviZo.data.api.MelviZoService
import org.koin.core.module.Module
import org.koin.dsl.module
import outlet.DemoOutletSource
import outlet.RemoteOutletSource
import app.outlet.dao.MelviZoDatabase
import outlet.sync.OutletSync
import outlet.sync.PermissionOutletFetcher
import melvizo.CurrentUserOutletDetailsUseCase
import retrofit2.Retrofit

object ServiceModule {

    fun createModule(): Module = module {

        // Bound by its gateway interface, so consumers ask for OutletSync, not
        // MelviZoDatabase.
        single<OutletSync> {
            MelviZoDatabase(
                melviZoDaoProvider = get(),
                transactionContract = get(),
                cashboxLocalGateway = get(),
                warehouseLocalGateway = get(),
            )
        }


        // Chosen once, when the singleton is first resolved; a later change in login state does
        // not swap the source.
        single<PermissionOutletFetcher> {
            val authDataProvider = get<AppPreferences>()
            if (authDataProvider.isLoggedIn) {
                return@single DemoOutletSource()
            } else {
                val retrofit = get<Retrofit>()
                return@single RemoteOutletSource(retrofit.create(MelviZoService::class.java))
            }
        }

        single {
            // Each argument is resolved by Koin from its parameter type.
            CurrentUserOutletDetailsUseCase(
                melviZoLocalGateway = get(),
                getCurrentUserUseCase = get()
            )
        }
    }
}
