package app.groupproduct

import app.base.UseCase
import app.common.RowStatus
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import androidx.paging.DataSource
import product.ProductInGroup

/**
 * Returns a paging data source factory keyed by Int rather than a finished list.
 */
class SearchCatalogProductsUseCase(private val catalogProductLocalGateway: CatalogProductRepository) : UseCase<SearchCatalogProductsUseCase.Params, DataSource.Factory<Int, ProductInGroup>>() {

    /**
     * Here is the dispatcher that will be used to execute your async call
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Write down here your async code
     */
    override suspend fun doWork(parameters: Params) =
            catalogProductLocalGateway.searchProductsPaged(parameters.searchedText, parameters.status)

    /**
     * Status defaults to ACTIVE, so callers omitting it pass ACTIVE to the repository search.
     */
    data class Params(val searchedText: String, val status: RowStatus = RowStatus.ACTIVE)

}
