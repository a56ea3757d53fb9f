/*
 * Fetches the base CatalogProduct for an id on Dispatchers.IO and passes the repository's null
 * through when no product matches. GetCatalogProductDetailUseCase returns the fuller
 * CatalogProductDetail instead.
 */
package catalog.product2

import app.base.UseCase
import catalog.CatalogProductRepository
import kz.soldanor.trinity.product.model.CatalogProduct
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetCatalogProductUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository
) : UseCase<GetCatalogProductUseCase.Param, CatalogProduct?>() {

	override val dispatcher: CoroutineDispatcher = Dispatchers.IO

	override suspend fun execute(parameters: Param): CatalogProduct? =
		catalogProductLocalGateway.getProductById(parameters.productId)

	data class Param(val productId: String)
}
