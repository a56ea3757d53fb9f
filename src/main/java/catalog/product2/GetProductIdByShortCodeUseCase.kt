/*
 * Returns the repository's countProductsByCode result for the given short code unchanged, null
 * included, on Dispatchers.IO. No conversion or default is applied here, so callers must handle
 * null themselves.
 */
package catalog.product2

import app.base.UseCase
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetProductIdByShortCodeUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository
) : UseCase<GetProductIdByShortCodeUseCase.Param, Long?>() {

	override val dispatcher: CoroutineDispatcher = Dispatchers.IO

	override suspend fun execute(parameters: Param): Long? {
		return catalogProductLocalGateway.countProductsByCode(parameters.shortCode)
	}

	data class Param(val shortCode: String)
}
