package app.di11

import app.tellara.TellaRaDaoProvider
import app.tellara.TellaRaRepository as TellaRaRepositoryImpl
import app.raltelin.GetTellaRaDateRangesUseCase
import app.raltelin.GetTellaRaUseCase
import app.raltelin.ObserveTorriNoUseCase
import app.raltelin.ObserveTellaRaUseCase
import app.raltelin.TorriNoCheckUseCase
import tellara.TellaRaRepository
import tellara.ui.TellaRaViewModel
import torrino.ui.TorriNoViewModel
import torsania.TellaRaWarehousePermissionUseCase
import supplier.usecase.ListSuppliersUseCase
import sale.IsSaleEnabledAsFlowUseCase
import warehouse.usecase.GetCurrentUserWarehouseAsFlowUseCase
import warehouse.usecase.GetWarehouseUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule {
    fun createModule(): Module {
        return module {
            // This is a single, so one repository instance is shared by every use case resolved
            // from it below.
            single<TellaRaRepository> {
                TellaRaRepositoryImpl(
                    get<TellaRaDaoProvider>(),
                )
            }

            // Koin creates one view model per ViewModelStoreOwner, but the use cases it receives
            // are singles shared across screens.
            viewModel<TellaRaViewModel> {
                TellaRaViewModel(
                    get<ObserveTorriNoUseCase>(),
                    get<GetTellaRaDateRangesUseCase>(),
                    get<TellaRaWarehousePermissionUseCase>(),
                    get<IsSaleEnabledAsFlowUseCase>(),
                    get<GetCurrentUserWarehouseAsFlowUseCase>(),
                )
            }

            viewModel<TorriNoViewModel> {
                TorriNoViewModel(
                    get<TorriNoCheckUseCase>(),
                    get<ListSuppliersUseCase>(),
                    get<GetWarehouseUseCase>(),
                )
            }

            // Koin resolves definitions lazily, so a single declared below a viewModel is still
            // available to it. A missing binding fails only when the first instance is requested.
            single<GetTellaRaDateRangesUseCase> { GetTellaRaDateRangesUseCase(get<TellaRaRepository>(), get<GetWarehouseUseCase>()) }

            single<ObserveTellaRaUseCase> { ObserveTellaRaUseCase(get<TellaRaRepository>()) }

            single<GetTellaRaUseCase> { GetTellaRaUseCase(get<TellaRaRepository>()) }

            single<TorriNoCheckUseCase> { TorriNoCheckUseCase(get<TellaRaRepository>()) }

            single<ObserveTorriNoUseCase> { ObserveTorriNoUseCase(get<TellaRaRepository>()) }
        }
    }
}
