/*
 * Returns what the repository's getProductBalance reports for one product and substitutes
 * BigDecimal.ZERO for null, so callers always get a number. For example, a product with no stored
 * value yields 0.
 */
package catalog.product2

import app.base.UseCase
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.math.BigDecimal

class GetCatalogProductPriceUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository
) : UseCase<GetCatalogProductPriceUseCase.Param, BigDecimal>() {

	override val dispatcher: CoroutineDispatcher = Dispatchers.IO

	override suspend fun execute(parameters: Param): BigDecimal =
		catalogProductLocalGateway.getProductBalance(parameters.catalogProductId) ?: BigDecimal.ZERO

	data class Param(val catalogProductId: String)
}
