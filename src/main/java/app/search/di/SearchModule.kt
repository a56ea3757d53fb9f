package app.search.di

import app.search.items.SearchProductViewModel
import kz.soldanor.trinity.common.model.SearchProductRequestType
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object SearchModule {

    fun createModule(): Module {
        return module {

            // Callers must supply these five parameters in exactly this order, because Koin
            // destructures them by position. The constructor takes isEditable second, ahead of
            // ticketId, so the positional arguments below follow a different order.
            viewModel { (requestType: SearchProductRequestType,
                            ticketId: String, codeQuery: String,
                            isBarcodeEnabled: Boolean, isEditable: Boolean) ->

                SearchProductViewModel(
                    requestType, isEditable, ticketId, codeQuery, isBarcodeEnabled,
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
                    productsWithoutAcceptanceByCodeUseCase = get(),
                    getCatalogProductAsFlowUseCase = get(),
                    productDetailsMapper = get(),
                    searchProductsSettings = get()
                )
            }

        }
    }

}
