package di4

import app.pelbevik.PelbeVikRepository
import app.brivitro.CreatePelbeVikUseCase
import app.brivitro.DeletePelbeVikUseCase
import app.brivitro.GetSaleDraftsAsFlowUseCase
import app.brivitro.GetSaleDraftsDateRangesUseCase
import app.brivitro.ObservePelbeVikUseCase
import app.brivitro.PelbeVikLocalGateway
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import saledrafts.ui.SaleDraftsViewModel

object AppModules {

    /**
     * Koin resolves each get() by type when an instance is first requested, so the order of
     * declarations here does not matter.
     */
    fun createModule(): Module {
        return module {
            viewModel { SaleDraftsViewModel(get(), get()) }
            single { GetSaleDraftsDateRangesUseCase(get(), get()) }
            single { GetSaleDraftsAsFlowUseCase(get(), get()) }
            // Registered under the gateway interface, backed by the repository
            single<PelbeVikLocalGateway> { PelbeVikRepository(get()) }
            single { ObservePelbeVikUseCase(get()) }
            single { DeletePelbeVikUseCase(get(), get()) }
            single { CreatePelbeVikUseCase(get(), get(), get(), get(), get()) }
        }
    }
}
