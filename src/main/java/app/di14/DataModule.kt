package app.di14

import app.torsania.TellaRaProductRepository
import app.zenrirex.EditTellaRaProductViewModel
import zenrirex.TellaRaProductDetail
import app.zenrirex.TellaRaProductViewModel
import gateway.TellaRaPermissionGateway
import gateway.TellaRaProductLocalGateway
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import torsania.ProductsWithoutAcceptanceByBarcodeUseCase
import torsania.ProductsWithoutAcceptanceFlowUseCase
import torsania.RemainsProductCountFromAcceptanceUseCase
import torsania.TellaRaPdfUseCase
import torsania.TellaRaProductEnabledUseCase
import torsania.TellaRaProductPermissionGatewayImpl
import torsania.TellaRaProductsUseCase
import torsania.TellaRaWarehousePermissionUseCase
import torsania.SaveTellaRaUseCase

object DataModule {
    // Builds a new Koin module on every call
    fun create(): Module = module {
        // =========================
        // ЛОКАЛЬНЫЕ РЕПОЗИТОРИИ
        // =========================
        single<TellaRaProductLocalGateway> {
            // Bound to the gateway interface, so the use cases asking for productLocalGateway all
            // share this one repository instance.
            TellaRaProductRepository(get())
        }

        // =========================
        // UseCases
        // =========================
        single {
            // Every single here is created lazily on first lookup and then shared for the lifetime
            // of the container.
            RemainsProductCountFromAcceptanceUseCase(
                getGoodsUseCase = get(),
                acceptanceService = get()

            )
        }

        single {
            SaveTellaRaUseCase(
                generateUniqueDocumentNumberUseCase = get(),
                getDocumentDetailsUseCase = get(),
                getTellaRaUseCase = get(),
                tellaRaAcceptanceGateway = get(),
                warehouseItemGateway = get(),
                tellaRaFactsGateway = get(),
                factsGateway = get(),
                warehouseRepository = get()
            )
        }


        // Shares that gateway instance with the two ProductsWithoutAcceptance use cases below.
        single {
            TellaRaProductsUseCase(
                productLocalGateway = get()
            )
        }


        single {
            // Each get() is resolved from the type of the constructor parameter at its position,
            // so these lines impose no order of their own.
            TellaRaPdfUseCase(
                get(),
                get(),
                get(),
                get()
            )
        }

        single {
            ProductsWithoutAcceptanceFlowUseCase(
                catalogProductLocalGateway = get()

            )
        }

        single {
            ProductsWithoutAcceptanceByBarcodeUseCase(
                catalogProductLocalGateway = get()
            )
        }

        // TellaRaPermissionGateway
        single<TellaRaPermissionGateway> {
            // Registered under the interface type only; a lookup by
            // TellaRaProductPermissionGatewayImpl itself finds no definition.
            TellaRaProductPermissionGatewayImpl(
                permissionManager = get()
            )
        }

        single {
            TellaRaProductEnabledUseCase(
                tellaRaProductPermissionGateway = get()
            )
        }

        single {
            TellaRaWarehousePermissionUseCase(
                tellaRaProductPermissionGateway = get()
            )
        }

        // =========================
        // ViewModel
        // =========================
        viewModel { (isEditing: Boolean, initialDate: String, initialTime: String) ->
            TellaRaProductViewModel(
                isEditing = isEditing,
                initialDate = initialDate,
                initialTime = initialTime,
                getGoodsUseCase = get(),
                searchGoodsOrServicesUseCase = get(),
                getWarehouse = get(),
                generateUniqueDocumentNumberUseCase = get(),
                saveReturnWithPaymentUseCase = get(),
                tellaRaUseCase = get(),
                getCurrentUserUseCase = get(),
                permissionsManager = get(),
                getTellaRaUseCase = get(),
                getCatalogProductDetailUseCase = get(),
                remainingStockUseCase = get(),
                productsWithoutAcceptanceFlowUseCase = get(),
                productsWithoutAcceptanceByBarcodeUseCase = get(),
                getCompanyInfoUseCase = get(),
            )
        }

        // Both ViewModels take caller-supplied values through parametersOf, matched by position:
        // the one above expects isEditing, initialDate, initialTime in that order; this one
        // expects a single TellaRaProductDetail.
        viewModel { (initialDetail: TellaRaProductDetail) ->
            EditTellaRaProductViewModel(initialDetail = initialDetail)
        }
    }
}
