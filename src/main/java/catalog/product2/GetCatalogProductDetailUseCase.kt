/*
 * Loads one product's CatalogProductDetail by id on Dispatchers.IO and passes the repository's
 * null through when nothing matches. GetMeasureByProductIdUseCase builds on this lookup.
 */
package catalog.product2

import app.base.UseCase
import catalog.CatalogProductRepository
import kz.soldanor.trinity.product.model.CatalogProductDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetCatalogProductDetailUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository
) : UseCase<GetCatalogProductDetailUseCase.Param, CatalogProductDetail?>() {

	override val dispatcher: CoroutineDispatcher = Dispatchers.IO

	override suspend fun execute(parameters: Param): CatalogProductDetail? =
		catalogProductLocalGateway.getProductDetailById(parameters.productId)

	data class Param(val productId: String)
}
