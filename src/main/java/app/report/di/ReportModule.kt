/*
 * Registers Koin bindings for price list items: a view model, one database object bound as the
 * local gateway, and four single-instance use cases resolved from the container.
 */
package app.report.di

import app.presentation.PriceListViewModel
import app.pricelist.data.PriceListItemDatabase
import app.pricelistitem.GetPriceListItemByCatalogProductUseCase
import app.pricelistitem.GetPriceListItemByIdUseCase
import app.pricelistitem.PriceListItemLocalGateway
import app.pricelistitem.SavePriceListItemUseCase
import app.pricelistitem.SearchPriceListItemsUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ReportModule {
    fun createModule(): Module = module {
        // Its nine dependencies resolve by type, so each needs a binding in some loaded module.
        viewModel { PriceListViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single<PriceListItemLocalGateway> { PriceListItemDatabase(get(), get(), get()) }
        single { GetPriceListItemByCatalogProductUseCase(get()) }
        single { SavePriceListItemUseCase(get(), get()) }
        single { SearchPriceListItemsUseCase(get()) }
        single { GetPriceListItemByIdUseCase(get()) }
    }
}
