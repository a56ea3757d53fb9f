package app.di9

import kz.soldanor.trinity.servicemode.ui.ServiceModeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ServiceModeDi {
	// A new module instance is built on every access
	val module: Module
		get() = org.koin.dsl.module {
			// Both constructor arguments are resolved from the Koin graph.
			viewModel { ServiceModeViewModel(get(), get()) }
		}
}
