/*
 * Declares a Koin module for sale drafts: each constructor argument is filled by get(), which
 * resolves by type, so every parameter needs one matching definition wherever this module is
 * loaded.
 */
package di4

import app.saledraft.SaleDraftRepository
import app.draft.CreateSaleDraftUseCase
import app.draft.DeleteSaleDraftUseCase
import app.draft.GetSaleDraftsAsFlowUseCase
import app.draft.GetSaleDraftsDateRangesUseCase
import app.draft.ObserveSaleDraftUseCase
import app.draft.SaleDraftLocalGateway
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import saledrafts.ui.SaleDraftsViewModel

object AppModules {

    fun createModule(): Module {
        return module {
            // viewModel ties an instance to the screen that owns it, while the single definitions
            // below are shared app-wide.
            viewModel { SaleDraftsViewModel(get(), get()) }
            single { GetSaleDraftsDateRangesUseCase(get(), get()) }
            single { GetSaleDraftsAsFlowUseCase(get(), get()) }
            // Registered under the gateway interface, backed by the repository
            single<SaleDraftLocalGateway> { SaleDraftRepository(get()) }
            single { ObserveSaleDraftUseCase(get()) }
            single { DeleteSaleDraftUseCase(get(), get()) }
            single { CreateSaleDraftUseCase(get(), get(), get(), get(), get()) }
        }
    }
}
