/*
 * Builds the Koin module that registers the cashbox view models. Their dependencies are resolved
 * with get() from the container. CashboxEnterCodeViewModel takes deviceId as a parameter that must
 * be passed when it is requested.
 */
package app.di16

import app.selectcashbox.BindCashboxViewModel
import app.selectcashbox.SelectCashboxViewModel
import cashbox.bindcode.CashboxEnterCodeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ViewModelModule {
    fun module(): Module = module {
        viewModel { BindCashboxViewModel(get(), get(), get(), get(), get()) }

        viewModel { (deviceId: String) ->
            CashboxEnterCodeViewModel(deviceId, bindDeviceUseCase = get())
        }

        viewModel {
            SelectCashboxViewModel(preferences = get(), getCashboxesByOutletAsFlowUseCase = get())
        }
    }
}
