/*
 * Builds a Koin module that wires the return-supplier feature: one repository singleton backed by
 * a DAO provider, five use-case singletons that each take that repository, and two view-model
 * definitions that pull use cases from the graph. Each get is resolved only when the definition
 * using it is first created, so the order of declarations here does not matter. Types such as
 * ReturnSupplierDaoProvider, ListSuppliersUseCase and the warehouse and sale use cases are not
 * declared here, so Koin must find them in another loaded module or fail when creating the
 * dependent instance.
 */
package app.di11

import app.returnsupplier.ReturnSupplierDaoProvider
import app.returnsupplier.ReturnSupplierRepository as ReturnSupplierRepositoryImpl
import app.returnsupplierdomain.GetReturnSupplierDateRangesUseCase
import app.returnsupplierdomain.GetReturnSupplierUseCase
import app.returnsupplierdomain.ObserveReturnSupplierSearchUseCase
import app.returnsupplierdomain.ObserveReturnSupplierUseCase
import app.returnsupplierdomain.ReturnSupplierSearchCheckUseCase
import returnsupplier.ReturnSupplierRepository
import returnsupplier.ui.ReturnSupplierViewModel
import returnsuppliersearch.ui.ReturnSupplierSearchViewModel
import torsania.ReturnSupplierWarehousePermissionUseCase
import supplier.usecase.ListSuppliersUseCase
import sale.IsSaleEnabledAsFlowUseCase
import warehouse.usecase.GetCurrentUserWarehouseAsFlowUseCase
import warehouse.usecase.GetWarehouseUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * createModule builds a new Module on every call rather than caching one.
 */
object AppModule {
    fun createModule(): Module {
        return module {
            // Binds the interface type to the imported implementation alias, so every consumer
            // asking for ReturnSupplierRepository shares one instance.
            single<ReturnSupplierRepository> {
                ReturnSupplierRepositoryImpl(
                    get<ReturnSupplierDaoProvider>(),
                )
            }

            // Unlike the single definitions, viewModel gives each ViewModelStore owner its own
            // instance.
            viewModel<ReturnSupplierViewModel> {
                ReturnSupplierViewModel(
                    get<ObserveReturnSupplierSearchUseCase>(),
                    get<GetReturnSupplierDateRangesUseCase>(),
                    get<ReturnSupplierWarehousePermissionUseCase>(),
                    get<IsSaleEnabledAsFlowUseCase>(),
                    get<GetCurrentUserWarehouseAsFlowUseCase>(),
                )
            }

            viewModel<ReturnSupplierSearchViewModel> {
                ReturnSupplierSearchViewModel(
                    get<ReturnSupplierSearchCheckUseCase>(),
                    get<ListSuppliersUseCase>(),
                    get<GetWarehouseUseCase>(),
                )
            }

            // This is the only use case here that needs a second dependency, the warehouse lookup.
            single<GetReturnSupplierDateRangesUseCase> { GetReturnSupplierDateRangesUseCase(get<ReturnSupplierRepository>(), get<GetWarehouseUseCase>()) }

            single<ObserveReturnSupplierUseCase> { ObserveReturnSupplierUseCase(get<ReturnSupplierRepository>()) }

            single<GetReturnSupplierUseCase> { GetReturnSupplierUseCase(get<ReturnSupplierRepository>()) }

            single<ReturnSupplierSearchCheckUseCase> { ReturnSupplierSearchCheckUseCase(get<ReturnSupplierRepository>()) }

            single<ObserveReturnSupplierSearchUseCase> { ObserveReturnSupplierSearchUseCase(get<ReturnSupplierRepository>()) }
        }
    }
}
