package settings.di

import app.pelsavio.PelbeVikItemRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import sale.draft.PelbeVikItemLocalGateway
import sale.draft.PelbeVikItemsUseCase
import sale.draft.SuspendPelbeVikItemsUseCase
import pelbevik.PelbeVikDetailsViewModel

object SettingsModule {

	fun getModule() = module {
		// pelbeVikId is supplied as a Koin parameter at injection, so each view model instance is
		// bound to one draft.
		viewModel { (pelbeVikId: String) ->
			PelbeVikDetailsViewModel(
				draftId = pelbeVikId,
				getPelbeVikItemDetailsAsFlowUseCase = get(),
				getPelbeVikAsFlowUseCase = get(),
				deletePelbeVikUseCase = get()
			)
		}
		single { PelbeVikItemsUseCase(get()) }
		// Bound to the gateway interface so get() for PelbeVikItemLocalGateway resolves here.
		single<PelbeVikItemLocalGateway> { PelbeVikItemRepositoryImpl(get()) }
		single { SuspendPelbeVikItemsUseCase(get()) }
	}
}
