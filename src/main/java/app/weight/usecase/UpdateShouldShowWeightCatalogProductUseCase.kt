package app.weight.usecase

import app.base.UseCase
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Stores whether the weight screen is shown when the catalog product is added to a sale.
 */
class UpdateShouldShowWeightCatalogProductUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository
) : UseCase<UpdateShouldShowWeightCatalogProductUseCase.Params, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(params: Params) {
        catalogProductLocalGateway.updateShowWeight(params.catalogProductId, params.shouldShowWeight)
    }

    data class Params(
        val catalogProductId: String,
        val shouldShowWeight: Boolean
    )
}
