/*
 * Builds a Koin module for excise stamp checks. Retrofit creates an ExciseService, which is
 * wrapped in ExciseRestApi and bound as the RequestHandler. Two view models are registered. The
 * outlet use cases and a WarehouseAccessImpl bound as FeatureToggle are singletons.
 */
package app.excise.di

import app.excise.ExciseManualViewModel
import app.excise.ExciseScanViewModel
import app.excise.data.ExciseRestApi
import app.outlet.FetchOutletInfoUseCase
import app.outlet.IsExciseEnabledUseCase
import app.outlet.IsExcisePermissionGrantedUseCase
import gateway.FeatureToggle
import gateway.RequestHandler
import kz.soldanor.trinity.excise.data.api.ExciseService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

object ExciseModule {

    fun createExciseModule() = module {

        // Retrofit must be resolvable from the Koin graph, or resolving RequestHandler fails. As a
        // single, the service proxy is created once and then reused.
        single<RequestHandler> { ExciseRestApi(get<Retrofit>().create(ExciseService::class.java)) }

        viewModel {
            ExciseScanViewModel(get(), get(), get(), get(), get(), get())
        }

        viewModel {
            ExciseManualViewModel(get(), get(), get(), get(), get(), get())
        }

        single { FetchOutletInfoUseCase(get()) }
        single { IsExciseEnabledUseCase(get()) }
        // The two get() calls supply the PermissionManager and the UserPreferences, in that order.
        single<FeatureToggle> { WarehouseAccessImpl(get(), get()) }
        single { IsExcisePermissionGrantedUseCase(get()) }
    }
}
