/*
 * Builds a Koin module with the sale-draft details view model and draft-item singletons, resolving
 * every other dependency through get().
 */
package settings.di

import app.saledraftitem.SaleDraftItemRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import sale.draft.SaleDraftItemLocalGateway
import sale.draft.SaleDraftItemsUseCase
import sale.draft.SuspendSaleDraftItemsUseCase
import saledraft.SaleDraftDetailsViewModel

object SettingsModule {

	fun getModule() = module {
		// The draft id is a parameter supplied at injection time, so each view model instance
		// serves exactly one draft.
		viewModel { (saleDraftId: String) ->
			SaleDraftDetailsViewModel(
				draftId = saleDraftId,
				getSaleDraftItemDetailsAsFlowUseCase = get(),
				getSaleDraftAsFlowUseCase = get(),
				deleteSaleDraftUseCase = get()
			)
		}
		single { SaleDraftItemsUseCase(get()) }
		single<SaleDraftItemLocalGateway> { SaleDraftItemRepositoryImpl(get()) }
		single { SuspendSaleDraftItemsUseCase(get()) }
	}
}
