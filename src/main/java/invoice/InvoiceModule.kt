package invoice

import acceptance.ui.AcceptanceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import acceptance.domain.CanAccessWarehouseUseCase
import acceptance.domain.CanManageWarehouseUseCase
import acceptance.domain.GetAcceptancesDateRangesUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Acceptance of goods (invoices from suppliers): the list screen.
 */
object InvoiceModule {

    fun build(): Module = module {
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
