/*
 * Returns an observable count of catalog products from the repository, filtered by optional code
 * and name and by a row status.
 */
package catalog.product2

import androidx.lifecycle.LiveData
import app.base.UseCase
import app.common.RowStatus
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CountCatalogProductsUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository
) : UseCase<CountCatalogProductsUseCase.Param, LiveData<Long>>() {

    /**
     * A null code or name is forwarded unchanged to the repository, and status falls back to
     * ACTIVE when the caller omits it.
     */
    data class Param(
        val code: String? = null,
        val name: String? = null,
        val status: RowStatus = RowStatus.ACTIVE
    )

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): LiveData<Long> {
        return catalogProductLocalGateway.countLiveProducts(parameters.code, parameters.name, parameters.status)
    }
}
