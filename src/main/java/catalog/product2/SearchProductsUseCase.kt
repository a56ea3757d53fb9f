/*
 * Searches catalog products by name on the IO dispatcher, passing the name, result limit and
 * status unchanged to the product repository. The status defaults to ACTIVE.
 */
package catalog.product2

import app.base.UseCase
import catalog.CatalogProductRepository
import app.common.RowStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.product.model.CatalogProduct

class SearchProductsUseCase(
	private val catalogProductLocalGateway: CatalogProductRepository
) :
	UseCase<SearchProductsUseCase.Param, List<CatalogProduct>>() {

	override val dispatcher: CoroutineDispatcher = Dispatchers.IO

	override suspend fun execute(parameters: Param): List<CatalogProduct> {
		return catalogProductLocalGateway.getProductsByName(
			parameters.name, parameters.limit, parameters.status
		)
	}

	/**
	 * The limit is passed unchecked to getProductsByName.
	 */
	data class Param(
		val name: String,
		val limit: Int,
		val status: RowStatus = RowStatus.ACTIVE
	)
}
