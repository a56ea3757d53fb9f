package app.license

import app.core.PermissionManager
import app.debt.search.TransactionRunner
import app.supplier.SupplierDaoProvider
import app.supplier.SupplierRepositoryImpl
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
      // One repository instance is shared by every supplier use case declared below.
      single<SupplierRepository> {
        SupplierRepositoryImpl(
          supplierDaoProvider =
            get<SupplierDaoProvider>(),
          syncItemStore = get<SyncItemLocalStore>(),
          transactionRunner = get<TransactionRunner>()
        )
      }

      // Each view model owner gets its own instance, unlike the single use cases.
      viewModel {
        SupplierViewModel(
          searchSuppliersUseCase = get<SearchSuppliersUseCase>(),
          getSuppliersByStatusUseCase = get<GetSuppliersByStatusUseCase>(),
          canAddSupplierUseCase = get<CanAddSupplierUseCase>(),
          canEditSupplierUseCase = get<CanEditSupplierUseCase>(),
          isSaleEnabledUseCase = get<IsSaleEnabledAsFlowUseCase>()
        )
      }

      // The bin must be passed as an injection parameter, e.g. parametersOf(bin); resolving
      // without it fails.
      viewModel { (supplierBin: String) ->
        EditSupplierViewModel(
          bin = supplierBin,
          getSupplierUseCase = get(),
          saveSupplierUseCase = get(),
          getBankReferencesUseCase = get(),
          saveBankAccountsUseCase = get(),
          getBankAccountsUseCase = get(),
          getCurrentUserOutletUseCase = get(),
          getCurrentDeviceNumberUseCase = get(),
          checkSupplierBinUseCase = get()
        )
      }

      // Definitions resolve on first get, so their order in this module does not matter.
      single {
        GetSuppliersByStatusUseCase(supplierRepository = get<SupplierRepository>())
      }
      single {
        GetSupplierUseCase(supplierRepository = get<SupplierRepository>())
      }
      single {
        SaveSupplierUseCase(
          supplierRepository = get<SupplierRepository>(),
          getCurrentUserUseCase = get<GetCurrentUserUseCase>()
        )
      }
      single { ListSuppliersUseCase(supplierRepository = get<SupplierRepository>()) }
      single { SearchSuppliersUseCase(supplierRepository = get<SupplierRepository>()) }
      single { HasLocalSuppliersUseCase(supplierRepository = get<SupplierRepository>()) }

      // CanAdd, CanEdit and IsSupplierFeatureEnabled all read this one FeatureFlags instance, so
      // they share one permission source.
      single<FeatureFlags> { FeatureFlagsImpl(permissionManager = get<PermissionManager>()) }
      single { CanAddSupplierUseCase(featureFlags = get<FeatureFlags>()) }
      single { CanEditSupplierUseCase(featureFlags = get<FeatureFlags>()) }
      single { IsSupplierFeatureEnabledUseCase(featureFlags = get<FeatureFlags>()) }
      single { CheckSupplierBinUseCase(supplierRepository = get<SupplierRepository>()) }
    }
  }
}
