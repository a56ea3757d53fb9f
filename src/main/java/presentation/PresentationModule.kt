/*
 * Builds a container module with the catalog product view models and the use cases behind them.
 * The list view model takes all its dependencies by type. The create-product and create-service
 * view models also take a product id and an edit flag from the caller. Each use case is a factory,
 * so each injection gets a new one wrapping its gateways.
 */
package presentation

import catalog.product2.GetMeasureByProductIdUseCase
import catalog.product2.SearchProductsUseCase
import catalog.product2.GetCatalogProductUseCase
import catalog.product2.DeleteCatalogProductUseCase
import catalog.product.ui.CatalogProductViewModel
import app.product.create.CreateProductViewModel
import product.ui.service.CreateServiceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import catalog.product2.CanCreateCatalogProductUseCase
import catalog.product2.CanEditCatalogProductUseCase
import catalog.product2.CountCatalogProductsUseCase
import catalog.product2.GetProductsByBarcodeUseCase
import catalog.product2.ProductDetailsUseCase
import catalog.product2.GetCatalogProductDetailUseCase
import catalog.product2.GetProductIdByShortCodeUseCase
import catalog.product2.SaveProductUseCase
import measure.usecase.GetMeasuresByTypeUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Catalog product list screen.
 */
object PresentationModule {

    /**
     * A new Module is built on each call, and definitions resolve lazily, so their order within it
     * does not matter.
     */
    fun createModule(): Module = module {
        viewModel {
            // All eight dependencies are resolved from the container by type, and the screen
            // passes no parameters.
            CatalogProductViewModel(
                searchProductsAsDataSourceUseCase = get(),
                getSearchCatalogProductsCountAsFlowUseCase = get(),
                getCentralClassifierPathUseCase = get(),
                preferences = get(),
                getProductsByBarcodeUseCase = get(),
                isCanCreateCatalogProductUseCase = get(),
                isCanEditCatalogProductUseCase = get(),
                isSaleEnabledAsFlowUseCase = get(),
            )
        }
        // Create / edit screens: the id (null when creating) and the edit flag come from the screen.
        viewModel { (catalogProductId: String?, isEditMode: Boolean) ->
            CreateProductViewModel(catalogProductId, isEditMode, get(), get(), get(), get(), get(), get())
        }
        // Destructuring is positional, so the caller must pass the id before the flag, as for the
        // product screen. A null id is allowed, but the flag must be a Boolean.
        viewModel { (catalogProductId: String?, isEditMode: Boolean) ->
            CreateServiceViewModel(catalogProductId, isEditMode, get(), get(), get(), get(), get(), get())
        }
        // As a factory, this gives a new instance on each request, holding only the local product
        // gateway.
        factory {
            ProductDetailsUseCase(
                catalogProductLocalGateway = get(),
            )
        }
        factory {
            CountCatalogProductsUseCase(
                catalogProductLocalGateway = get(),
            )
        }
        factory {
            GetProductsByBarcodeUseCase(
                catalogProductLocalGateway = get(),
            )
        }
        // The create and edit permission checks each get the permission gateway, resolved by type.
        factory {
            CanCreateCatalogProductUseCase(
                catalogProductPermissionGateway = get(),
            )
        }
        factory {
            CanEditCatalogProductUseCase(
                catalogProductPermissionGateway = get(),
            )
        }
        // Positional get() calls resolve by the constructor parameter types, just as the named
        // ones do.
        factory { GetCatalogProductUseCase(get()) }
        // All three dependencies are resolved by type.
        factory { DeleteCatalogProductUseCase(get(), get(), get()) }
        factory { GetMeasureByProductIdUseCase(get()) }
        factory { SearchProductsUseCase(get()) }
        // Saving a product draws on eight dependencies, among them the transaction contract and
        // the price list, product and barcode gateways.
        factory {
            SaveProductUseCase(
                transactionContract = get(),
                getCurrentUserOutletUseCase = get(),
                priceListItemLocalGateway = get(),
                catalogProductLocalGateway = get(),
                getCurrentDeviceNumberUseCase = get(),
                getCurrentUserUseCase = get(),
                getCurrentOrganizationPriceListUseCase = get(),
                barcodeLocalGateway = get(),
            )
        }
        factory {
            GetProductIdByShortCodeUseCase(
                catalogProductLocalGateway = get(),
            )
        }
        factory {
            GetCatalogProductDetailUseCase(
                catalogProductLocalGateway = get(),
            )
        }
        // Measures by type come from the measure gateway, not from the product gateway.
        factory {
            GetMeasuresByTypeUseCase(
                measureLocalGateway = get(),
            )
        }
    }
}
