/*
 * Builds the Koin module for product search. It registers one view model, created with runtime
 * parameters from its caller, and the lookup use cases that the view model pulls by type, each
 * built on the local catalog gateway. The gateway and the auth preferences must be bound in some
 * loaded module; otherwise get() throws when the view model is resolved.
 */
package app.search.di

import app.search.items.SearchProductViewModel
import catalog.product2.GetProductsInWarehouseUseCase
import catalog.product2.SearchProductsAsFlowUseCase
import catalog.product2.GetProductsInAcceptanceAsFlowUseCase
import catalog.product2.GetProductsInPriceListUseCase
import catalog.product2.GetProductsInPriceListByBarcodeUseCase
import catalog.product2.SearchProductsByBarcodeUseCase
import catalog.product2.GetProductsInWarehouseByBarcodeUseCase
import catalog.product2.GetProductsInAcceptanceByBarcodeUseCase
import torsania.ProductsWithoutAcceptanceFlowUseCase
import torsania.ProductsWithoutAcceptanceByBarcodeUseCase
import kz.soldanor.trinity.common.model.SearchProductRequestType
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object SearchModule {

    /**
     * Each call returns a new Module with the same definitions. Inside it, every get() is matched
     * by the requested type rather than by the argument name, so names like
     * findProductsInPriListByBarcodeUseCase need not match any registration.
     */
    fun createModule(): Module {
        return module {

            // Callers must supply these five parameters in exactly this order, because Koin
            // destructures them by position. The constructor takes shouldShowOnlyWarehouseProducts
            // second, ahead of warehouseId, so the positional arguments below follow a different order.
            viewModel { (requestType: SearchProductRequestType,
                            warehouseId: String?, priceListId: String?,
                            isPositiveCount: Boolean, shouldShowOnlyWarehouseProducts: Boolean) ->

                SearchProductViewModel(
                    requestType, shouldShowOnlyWarehouseProducts, warehouseId, priceListId, isPositiveCount,
                    findProductsInWarehouseUseCase = get(),
                    authPreferences = get(),
                    searchProductsAsFlowUseCase = get(),
                    productsInAcceptanceAsFlow = get(),
                    productsWithoutAcceptanceFlowUseCase = get(),
                    findProductsInPriceListUseCase = get(),
                    findProductsInPriListByBarcodeUseCase = get(),
                    findProductByBarcodeUseCase = get(),
                    searchByBarcodeUseCase = get(),
                    findProductsInWarehouseByBarcodeUseCase = get(),
                    productsAcceptanceByCodeUseCase = get(),
                    productsWithoutAcceptanceByCodeUseCase = get()
                )
            }


            // Product lookups of the picker, all reading the local catalog.
            factory { GetProductsInWarehouseUseCase(catalogProductLocalGateway = get()) }
            // Factory scope means each resolution creates a fresh instance, so every view model
            // gets its own use cases and none are shared between screens.
            factory { SearchProductsAsFlowUseCase(catalogProductLocalGateway = get()) }
            factory { GetProductsInAcceptanceAsFlowUseCase(catalogProductLocalGateway = get()) }
            factory { GetProductsInPriceListUseCase(catalogProductLocalGateway = get()) }
            // Price-list lookups come in a list form and a by-barcode form, as do the warehouse
            // and acceptance lookups.
            factory { GetProductsInPriceListByBarcodeUseCase(catalogProductLocalGateway = get()) }
            factory { SearchProductsByBarcodeUseCase(catalogProductLocalGateway = get()) }
            factory { GetProductsInWarehouseByBarcodeUseCase(catalogProductLocalGateway = get()) }
            factory { GetProductsInAcceptanceByBarcodeUseCase(catalogProductLocalGateway = get()) }
            // These two come from the torsania package, yet they are built the same way, from the
            // local catalog gateway alone.
            factory { ProductsWithoutAcceptanceFlowUseCase(catalogProductLocalGateway = get()) }
            factory { ProductsWithoutAcceptanceByBarcodeUseCase(catalogProductLocalGateway = get()) }
        }
    }

}
