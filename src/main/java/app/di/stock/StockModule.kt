/*
 * Builds the Koin module for return-supplier purposes. The repository is registered under the
 * ReturnSupplierPurposesLocalGateway interface, and three use cases are registered as singletons
 * whose arguments get() resolves from the container. The screen's ViewModel is declared with
 * viewModel, so Koin creates it for each ViewModel owner instead of sharing one instance.
 */
package app.di.stock

import app.returns.db.ReturnSupplierPurposeRepositoryImpl
import app.norlanex.GetReturnSupplierPurposesUseCase
import app.norlanex.HasReturnSupplierPurposesUseCase
import app.norlanex.ReturnSupplierPurposesLocalGateway
import app.norlanex.SaveReturnSupplierPurposesUseCase
import app.returnsupplier.ui.ReturnSupplierPurposeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object StockModule {

    fun createModule(): Module {

        val module = module {
            single<ReturnSupplierPurposesLocalGateway> {
                ReturnSupplierPurposeRepositoryImpl(get())
            }

            single {
                GetReturnSupplierPurposesUseCase(get())
            }

            single {
                SaveReturnSupplierPurposesUseCase(get())
            }

            single {
                HasReturnSupplierPurposesUseCase(get())
            }

            viewModel { ReturnSupplierPurposeViewModel(get()) }
        }

        return module
    }
}
