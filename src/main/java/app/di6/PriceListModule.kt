/*
 * Registers Koin singletons for the price list feature: a repository built over the DAO provider,
 * a finder chosen once from the login preference when it is first resolved, and a Retrofit-created
 * service interface.
 */
package app.di6

import app.data.pricelist.PriceListDaoProvider
import app.pricelist.DemoPriceListDataSource
import app.pricelist.PriceListRestApi
import app.util.AppPreferences
import kz.soldanor.trinity.pricelist.data.api.PriceListService
import org.koin.dsl.module
import pricelist.api.PriceListFinder
import pricelist.api.PriceListRepository
import retrofit2.Retrofit

object PriceListModule {
    fun getModule() =
        module {
            single<PriceListRepository> { app.data.pricelist.PriceListRepository(get<PriceListDaoProvider>()) }

            single<PriceListFinder> {
                if (get<AppPreferences>().isLoggedIn) {
                    DemoPriceListDataSource()
                } else {
                    PriceListRestApi(
                        get(),
                        get()
                    )
                }
            }

            // external service
            single<PriceListService> {
                // Retrofit generates the service implementation from the interface's annotations,
                // so a Retrofit instance must already be registered in the container.
                get<Retrofit>().create(
                    PriceListService::class.java
                )
            }
        }
}
