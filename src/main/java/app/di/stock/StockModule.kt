package app.di.stock

import app.returns.db.TellaRaPurposeRepositoryImpl
import app.norlanex.GetTellaRaPurposesUseCase
import app.norlanex.HasTellaRaPurposesUseCase
import app.norlanex.TellaRaPurposesLocalGateway
import app.norlanex.SaveTellaRaPurposesUseCase
import app.tellara.ui.TellaRaPurposeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object StockModule {

    fun createModule(): Module {

        // The three use cases share one gateway instance because it is a single.
        val module = module {
            single<TellaRaPurposesLocalGateway> {
                TellaRaPurposeRepositoryImpl(get())
            }

            single {
                GetTellaRaPurposesUseCase(get())
            }

            single {
                SaveTellaRaPurposesUseCase(get())
            }

            single {
                HasTellaRaPurposesUseCase(get())
            }

            // Unlike the singles, a new view model is created for each ViewModelStore owner.
            viewModel { TellaRaPurposeViewModel(get()) }
        }

        return module
    }
}
