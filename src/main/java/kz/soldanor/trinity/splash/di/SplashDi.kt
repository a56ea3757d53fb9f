/*
 * Builds the Koin module that provides SplashViewModel as a Koin viewModel definition. Koin
 * resolves the view model's ten dependencies from the container each time it creates one.
 */
package kz.soldanor.trinity.splash.di

import app.binddevice.BindDeviceUseCase
import app.binddevice.GetCurrentBindDeviceUseCase
import app.debt.search.DebtSearchState
import app.util.AppPreferences
import cashbox3.GetCurrentCashboxIdUseCase
import forceupdate.ForceUpdateChecker
import kz.soldanor.trinity.splash.ui.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import outlet2.GetCurrentUserOutletUseCase
import pricelist.usecase.GetPriceLists
import user.GetCurrentUserUseCase
import warehouse.usecase.GetWarehouseUseCase

object SplashDi {
    /**
     * Each call returns a new Module, which has to be loaded into Koin before SplashViewModel can
     * be injected.
     */
    fun createModule(): Module {
        return module {
            viewModel {
                // Arguments are passed by position, so their order must match the SplashViewModel
                // constructor; if a type has no loaded definition, Koin fails when the view model
                // is first requested.
                SplashViewModel(
                        get<AppPreferences>(),
                        get<DebtSearchState>(),
                        get<GetCurrentBindDeviceUseCase>(),
                        get<BindDeviceUseCase>(),
                        get<GetCurrentUserOutletUseCase>(),
                        get<GetWarehouseUseCase>(),
                        get<GetCurrentCashboxIdUseCase>(),
                        get<GetCurrentUserUseCase>(),
                        get<GetPriceLists>(),
                        get<ForceUpdateChecker>()
                )
            }
        }
    }
}
