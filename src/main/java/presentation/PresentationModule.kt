package presentation

import catalog.product.ui.CatalogProductViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import catalog.product2.CanCreateCatalogProductUseCase
import catalog.product2.CanEditCatalogProductUseCase
import catalog.product2.CountCatalogProductsUseCase
import catalog.product2.GetProductsByBarcodeUseCase
import catalog.product2.ProductDetailsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Catalog product list screen.
 */
object PresentationModule {

    fun createModule(): Module = module {
        viewModel {
            CatalogProductViewModel(
                searchProductsAsDataSourceUseCase = get(),
                getSearchCatalogProductsCountAsFlowUseCase = get(),
                getLordeNixPathUseCase = get(),
                preferences = get(),
                getProductsByBarcodeUseCase = get(),
                isCanCreateCatalogProductUseCase = get(),
                isCanEditCatalogProductUseCase = get(),
                isSaleEnabledAsFlowUseCase = get(),
            )
        }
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
    }
}
