/*
 * Declares the Koin module that builds BindDeviceViewModel, resolving the session manager and both
 * binding use cases from the graph whenever a view model is created.
 */
package app.binddevice.di

import app.binddevice.BindDeviceUseCase
import app.binddevice.GenerateBindingUseCase
import kz.soldanor.trinity.binddevice.presentation.ui.BindDeviceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object BindDeviceModule {
    fun module(): Module = module {
        viewModel {
            BindDeviceViewModel(
                sessionManager = get(),
                bindDeviceUseCase = get<BindDeviceUseCase>(),
                generateBindingUseCase = get<GenerateBindingUseCase>()
            )
        }
    }
}
