/*
 * Declares the Koin definitions for the withdraw, cashbox, deposit and close-shift screens. View
 * models are built through viewModel factories, and use cases are single shared instances. Each
 * get() is resolved by type from any loaded module. A type missing from every module fails only
 * when a definition that needs it is first requested.
 */
package feature.di

import app.cashbox.report.CashboxPermissionChecker
import app.cashbox.report.CreateCashboxUseCase
import app.cashbox.report.GenerateReportPdfUseCase
import app.cashbox.report.GetCloseShiftTerminalsUseCase
import app.deposit.DepositViewModel
import cashbox2.CashboxState as CashboxPermissionProvider
import cashbox3.CloseShiftsUseCase
import deposit.domain.DepositUseCase
import deposit.domain.IsDepositEnabled
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import withdraw.domain.IsWithdrawEnabled
import withdraw.domain.WithdrawUseCase

object FeatureModule {

    fun createModule(): Module {
        return module {
            // The list is handed over as the first definition parameter
            viewModel { parameters -> withdraw.ui.WithdrawViewModel(parameters.component1(), get(), get()) }
            viewModel { app.cashbox.root.CashboxRootViewModel(get()) }
            // All thirteen arguments are matched by constructor parameter type, so their order
            // must follow the constructor.
            viewModel { cashbox4.CashboxViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            // The caller must pass a Boolean, for example parametersOf(true), or resolving this
            // view model fails.
            viewModel { (flag: Boolean) -> DepositViewModel(flag, get()) }
            viewModel { closeshift.CloseShiftViewModel(get(), get(), get(), get(), get(), get(), get()) }
            single { DepositUseCase(get(), get(), get()) }
            single { IsDepositEnabled(get(), get(), get()) }
            single { WithdrawUseCase(get(), get(), get()) }
            single { IsWithdrawEnabled(get(), get(), get()) }
            single { CreateCashboxUseCase(get(), get(), get()) }
            single { GenerateReportPdfUseCase(get(), get()) }
            // Bound to the aliased CashboxState type, so get() asking for CashboxState receives
            // this checker, not the concrete class.
            single<CashboxPermissionProvider> { CashboxPermissionChecker(get()) }
            single { GetCloseShiftTerminalsUseCase(get(), get(), get()) }
            single { CloseShiftsUseCase(get(), get(), get(), get(), get(), get(), get()) }
        }
    }
}
