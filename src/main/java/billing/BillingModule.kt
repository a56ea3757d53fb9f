/*
 * Declares the Koin bindings for the cashbox screens. Three view models are built with viewModel,
 * tied to their screen owner. Six use cases are built with factory, which gives a new instance on
 * every get(). Every constructor argument is resolved with get(), at the moment the definition is
 * requested. So declaration order inside the module does not matter, but any dependency without a
 * definition fails only when that screen or use case is first created.
 */
package billing

import app.cashbox.root.CashboxRootViewModel
import cashbox3.GetCurrentCashboxIdUseCase
import cashbox4.CashboxViewModel
import closeshift.CloseShiftViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import cashbox3.CheckCashboxCreatePermissionUseCase
import cashbox3.CheckCashboxViewPermissionUseCase
import cashbox3.GetCurrentUserCashboxAsFlowUseCase
import cashbox3.GetCurrentUserCashboxUseCase
import cashbox3.XReportUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Cashbox screens: cashbox root, cashbox state and shift closing.
 */
object BillingModule {

    fun getModule(): Module = module {
        // Needs only the flow of the current user's cashbox, defined further down in this module.
        viewModel {
            CashboxRootViewModel(
                getCurrentUserCashboxAsFlowUseCase = get(),
            )
        }
        viewModel {
            // Every argument is named, so a renamed constructor parameter breaks the build instead
            // of shifting the wiring.
            CashboxViewModel(
                preferences = get(),
                printerManager = get(),
                sessionManager = get(),
                getCurrentUserCashboxAsFlowUseCase = get(),
                getCurrentShiftByTypeAsFlowUseCase = get(),
                getShiftIsOpenedAsFlowUseCase = get(),
                isCanDepositUseCase = get(),
                isCanWithdrawUseCase = get(),
                createWorkingShiftUseCase = get(),
                xReportUseCase = get(),
                getSettingsUseCase = get(),
                isSaleEnabledAsFlowUseCase = get(),
                analytics = get(),
            )
        }
        viewModel {
            CloseShiftViewModel(
                getCloseShiftTerminalsUseCase = get(),
                analytics = get(),
                closeShiftsUseCase = get(),
                printerManager = get(),
                preferences = get(),
                sessionManager = get(),
                getSettingsUseCase = get(),
            )
        }
        factory {
            // Depends on GetCurrentUserCashboxUseCase below, so both get new instances on each
            // request.
            GetCurrentCashboxIdUseCase(
                getCurrentUserCashboxUseCase = get(),
            )
        }
        factory {
            GetCurrentUserCashboxAsFlowUseCase(
                cashboxLocalGateway = get(),
                preferences = get(),
            )
        }
        factory {
            // Both permission use cases resolve cashboxPermissionGateway from another module.
            CheckCashboxViewPermissionUseCase(
                cashboxPermissionGateway = get(),
            )
        }
        factory {
            CheckCashboxCreatePermissionUseCase(
                cashboxPermissionGateway = get(),
            )
        }
        factory {
            // Relies on GetCurrentUserCashboxUseCase from this module, plus a remote gateway and
            // an edit-permission use case resolved elsewhere.
            XReportUseCase(
                cashboxRemoteGateway = get(),
                isCanEditCashboxUseCase = get(),
                getCurrentUserCashboxUseCase = get(),
            )
        }
        factory {
            GetCurrentUserCashboxUseCase(
                cashboxLocalGateway = get(),
                preferences = get(),
            )
        }
    }
}
