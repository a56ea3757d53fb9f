/*
 * Registers Koin definitions for the acceptance screens: three view models and five use cases.
 * View models are declared with viewModel, so each instance is kept for its screen's
 * ViewModelStoreOwner. Use cases are declared with factory, so a new one is built on every get().
 * Most constructor arguments come from get(), which resolves each one by its parameter type from
 * the modules loaded together with this one. Only the first and third view models take runtime
 * parameters.
 */
package invoice

import acceptance.event.CreateAcceptanceViewModel
import acceptance.ui.AcceptanceViewModel
import acceptance.ui2.AcceptanceSearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import acceptance.domain.CanAccessWarehouseUseCase
import acceptance.domain.CanManageWarehouseUseCase
import acceptance.domain.GetAcceptancesDateRangesUseCase
import acceptance.domain.SaveAcceptanceUseCase
import acceptance.domain.SearchAcceptanceUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Acceptance of goods (invoices from suppliers): the list screen.
 */
object InvoiceModule {

    fun build(): Module = module {
        // isReadOnly is taken by position, so the caller must pass it as the first parameter when
        // it requests this view model.
        viewModel { params ->
            AcceptanceViewModel(
                isReadOnly = params[0],
                getAcceptancesDateRangesUseCase = get(),
                searchAcceptancesAsDataSourceUseCase = get(),
                isCanCreateAcceptanceUseCase = get(),
                isCanEditAcceptanceUseCase = get(),
                isSaleEnabledAsFlowUseCase = get(),
                getCurrentUserWarehouseAsFlowUseCase = get(),
            )
        }
        viewModel {
            AcceptanceSearchViewModel(
                existsAcceptancesUseCase = get(),
                getCurrentUserWarehouseUseCase = get(),
            )
        }
        // The acceptance id is null when a new acceptance is created.
        viewModel { params ->
            CreateAcceptanceViewModel(
                acceptanceId = params.getOrNull(),
                searchSuppliersUseCase = get(),
                saveAcceptanceUseCase = get(),
                getCurrentUserCashboxUseCase = get(),
                getAcceptanceDetailByIdUseCase = get(),
                createWorkingShiftUseCase = get(),
                getCurrentUserWarehouseUseCase = get(),
                getCurrentDeviceNumberUseCase = get(),
                generateUniqueDocumentNumberUseCase = get(),
            )
        }
        factory {
            // The seven arguments are matched to the constructor by position, and each get()
            // resolves the type expected in its slot.
            SaveAcceptanceUseCase(get(), get(), get(), get(), get(), get(), get())
        }
        factory {
            SearchAcceptanceUseCase(
                acceptanceLocalGateway = get(),
            )
        }
        factory {
            GetAcceptancesDateRangesUseCase(
                acceptanceLocalGateway = get(),
                getCurrentUserWarehouseUseCase = get(),
            )
        }
        factory {
            CanAccessWarehouseUseCase(
                acceptancePermissionGateway = get(),
            )
        }
        factory {
            CanManageWarehouseUseCase(
                acceptancePermissionGateway = get(),
            )
        }
    }
}
