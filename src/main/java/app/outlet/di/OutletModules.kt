/*
 * Builds the Koin module for outlets: the outlet picker view model, a PostingRepository backed by
 * the outlet DAO provider, and an OrganizationIdSource chosen by login state. Each dependency
 * comes from the Koin graph, so AppPreferences, Retrofit and OutletDaoProvider must be resolvable
 * there.
 */
package app.outlet.di

import app.domain.outlet.OutletDaoProvider
import app.domain.outlet.OutletRepository
import app.outlet.data.NoOpOutletRepository
import app.outlet.data.OutletRepository as RemoteOutletRepository
import app.screen.action.SelectOutletViewModel
import app.util.AppPreferences
import kz.soldanor.trinity.outlet.data.api.OutletService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import posting.data.OrganizationIdSource
import posting.data.PostingRepository
import retrofit2.Retrofit

object OutletModules {

    fun createModule() = module {

        // Outlet picker shown by SelectOutletActivity; every argument comes from the graph.
        viewModel { SelectOutletViewModel(get(), get(), get(), get(), get(), get()) }

        single<PostingRepository> {
            // This OutletRepository is the app.domain.outlet type; the data-layer class is aliased
            // as RemoteOutletRepository.
            OutletRepository(outletDaoProvider = get<OutletDaoProvider>())
        }

        single<OrganizationIdSource> {
            // Checked only when the singleton is first resolved, so the chosen implementation
            // stays even if login state later changes.
            if (get<AppPreferences>().isLoggedIn) {
                NoOpOutletRepository()
            } else {
                val outletService = get<Retrofit>().create(OutletService::class.java)
                RemoteOutletRepository(
                    service = outletService,
                )
            }
        }
    }
}
