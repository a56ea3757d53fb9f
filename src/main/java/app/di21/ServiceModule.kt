/*
 * Builds a Koin module that registers three singletons: an OutletSync backed by
 * OutletDetailsDatabase, a PermissionOutletFetcher picked when it is created, and
 * CurrentUserOutletDetailsUseCase. Every constructor argument is resolved through get(), so this
 * module works only alongside modules that provide those dependencies.
 */
package app.di21

import app.util.AppPreferences
import kz.soldanor.trinity.outletdetails.data.api.OutletDetailsService
import org.koin.core.module.Module
import org.koin.dsl.module
import outlet.DemoOutletSource
import outlet.RemoteOutletSource
import app.outlet.dao.OutletDetailsDatabase
import outlet.sync.OutletSync
import outlet.sync.PermissionOutletFetcher
import outletdetails.CurrentUserOutletDetailsUseCase
import retrofit2.Retrofit

object ServiceModule {

    fun createModule(): Module = module {

        // Bound by its gateway interface, so consumers ask for OutletSync, not
        // OutletDetailsDatabase.
        single<OutletSync> {
            OutletDetailsDatabase(
                outletDetailsDaoProvider = get(),
                transactionContract = get(),
                cashboxLocalGateway = get(),
                warehouseLocalGateway = get(),
            )
        }


        // Koin caches a single, so the login check runs once, on first resolution. A logged-in
        // state yields DemoOutletSource; otherwise a Retrofit-created OutletDetailsService backs
        // RemoteOutletSource.
        single<PermissionOutletFetcher> {
            val authDataProvider = get<AppPreferences>()
            if (authDataProvider.isLoggedIn) {
                return@single DemoOutletSource()
            } else {
                val retrofit = get<Retrofit>()
                return@single RemoteOutletSource(retrofit.create(OutletDetailsService::class.java))
            }
        }

        single {
            CurrentUserOutletDetailsUseCase(
                outletDetailsLocalGateway = get(),
                getCurrentUserUseCase = get()
            )
        }
    }
}
