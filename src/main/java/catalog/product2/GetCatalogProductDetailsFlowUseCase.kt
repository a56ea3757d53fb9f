/*
 * Exposes a Flow of product detail lists filtered by code, name, item type, status, a count
 * threshold and warehouse. Every Param field goes unchanged to the repository's observeProducts.
 */
package catalog.product2

import app.base.SyncUseCase
import app.common.RowStatus
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.product.model.CatalogProductDetail
import catalog.CatalogProductRepository
import kotlinx.coroutines.flow.Flow

class GetCatalogProductDetailsFlowUseCase(
	private val catalogProductLocalGateway: CatalogProductRepository,
) : SyncUseCase<GetCatalogProductDetailsFlowUseCase.Param, Flow<List<CatalogProductDetail>?>>() {

	/**
	 * doWork returns the Flow without suspending, which is why this class sets no dispatcher,
	 * unlike the UseCase-based classes.
	 */
	override fun doWork(parameters: Param): Flow<List<CatalogProductDetail>?> {
		return catalogProductLocalGateway.observeProducts(
			code = parameters.code,
			name = parameters.name,
			type = parameters.type,
			limit = parameters.limit,
			status = parameters.status,
			moreThanCount = parameters.moreThanCount,
			warehouseId = parameters.warehouseId,
		)
	}

	/**
	 * status defaults to ACTIVE, while limit and warehouseId have no defaults, so every caller
	 * must pass them, warehouseId possibly as null.
	 */
	data class Param(
		val code: String? = null,
		val name: String? = null,
		val type: CatalogItemType? = null,
		val limit: Int,
		val status: RowStatus = RowStatus.ACTIVE,
		val moreThanCount: Int? = null,
		val warehouseId: String?,
	)
}
