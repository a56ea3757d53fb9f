/*
 * Registers with Koin the supplier data and permission wiring: a single SupplierDatabase serves as
 * the SupplierRepository behind every supplier lookup, search and save use case, while
 * FeatureFlagsImpl, built on PermissionManager, serves as FeatureFlags for the add, edit and
 * feature-enabled checks. Use cases are singletons, and the two view models are created through
 * Koin's viewModel definitions. Koin resolves each get() when a definition is first requested, so
 * the order of declarations inside the block does not matter.
 */
package app.license

import app.core.PermissionManager
import app.debt.search.TransactionRunner
import app.supplier.SupplierDaoProvider
import app.supplier.SupplierDatabase
import app.supplier2.FeatureFlags
import app.supplier2.SupplierRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import presentation.EditSupplierViewModel
import sale.IsSaleEnabledAsFlowUseCase
import supplier.usecase.CanAddSupplierUseCase
import supplier.usecase.CanEditSupplierUseCase
import supplier.usecase.CheckSupplierBinUseCase
import supplier.usecase.GetSupplierUseCase
import supplier.usecase.GetSuppliersByStatusUseCase
import supplier.usecase.HasLocalSuppliersUseCase
import supplier.usecase.IsSupplierFeatureEnabledUseCase
import supplier.usecase.ListSuppliersUseCase
import supplier.usecase.SaveSupplierUseCase
import supplier.usecase.SearchSuppliersUseCase
import supplier2.SupplierViewModel
import sync.item.store.SyncItemLocalStore
import user.GetCurrentUserUseCase

object SettingsModule {
  fun featureFlagsModule(): Module {
    return module {
      // Bound under the interface type only, so consumers must ask for SupplierRepository; a
      // get<SupplierDatabase>() would not resolve.
      single<SupplierRepository> {
        SupplierDatabase(
          supplierDaoProvider =
            get<SupplierDaoProvider>(),
          synchronizationLocalGateway = get<SyncItemLocalStore>(),
          transactionContract = get<TransactionRunner>()
        )
      }

      viewModel {
        SupplierViewModel(
          searchSuppliersAsFlowUseCase = get<SearchSuppliersUseCase>(),
          getSuppliersUseCase = get<GetSuppliersByStatusUseCase>(),
          canCreateSupplierUseCase = get<CanAddSupplierUseCase>(),
          canEditSupplierUseCase = get<CanEditSupplierUseCase>(),
          isSaleEnabledAsFlowUseCase = get<IsSaleEnabledAsFlowUseCase>()
        )
      }

      // Callers must supply the bin as a parameter, for example parametersOf(bin); it is passed on
      // as supplierId, and every other argument is resolved by its declared parameter type.
      viewModel { (supplierBin: String) ->
        EditSupplierViewModel(
          supplierId = supplierBin,
          getSupplierUseCase = get(),
          saveSupplierUseCase = get(),
          bankReferencesUseCase = get(),
          saveBankAccountsUseCase = get(),
          getBankAccountsUseCase = get(),
          getCurrentUserOutletUseCase = get(),
          getCurrentDeviceNumberUseCase = get(),
          existsSupplierByBinUseCase = get()
        )
      }

      // Each repository-backed use case below receives the same SupplierDatabase instance.
      single {
        GetSuppliersByStatusUseCase(supplierLocalGateway = get<SupplierRepository>())
      }
      single {
        GetSupplierUseCase(supplierLocalGateway = get<SupplierRepository>())
      }
      // Besides the repository, saving also needs the current user from GetCurrentUserUseCase.
      single {
        SaveSupplierUseCase(
          supplierLocalGateway = get<SupplierRepository>(),
          getCurrentUserUseCase = get<GetCurrentUserUseCase>()
        )
      }
      single { ListSuppliersUseCase(supplierLocalGateway = get<SupplierRepository>()) }
      single { SearchSuppliersUseCase(supplierLocalGateway = get<SupplierRepository>()) }
      single { HasLocalSuppliersUseCase(supplierLocalGateway = get<SupplierRepository>()) }

      // Shared permission source for the three permission use cases below.
      single<FeatureFlags> { FeatureFlagsImpl(permissionManager = get<PermissionManager>()) }
      single { CanAddSupplierUseCase(supplierPermissionGateway = get<FeatureFlags>()) }
      single { CanEditSupplierUseCase(supplierPermissionGateway = get<FeatureFlags>()) }
      single { IsSupplierFeatureEnabledUseCase(supplierPermissionGateway = get<FeatureFlags>()) }
      single { CheckSupplierBinUseCase(supplierLocalGateway = get<SupplierRepository>()) }
    }
  }
}
