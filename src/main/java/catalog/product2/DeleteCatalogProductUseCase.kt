/*
 * Marks a catalog product as deleted and does the same for the price-list items and warehouse
 * items linked to it. For each, it sets the row status to RowStatus.DELETED through its own local
 * gateway. All three updates use the same catalogProductId and run one after another in execute.
 */
package catalog.product2

import app.base.UseCase
import app.common.RowStatus
import app.pricelistitem.PriceListItemLocalGateway
import app.warehouseitem.WarehouseItemLocalGateway
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DeleteCatalogProductUseCase(
	private val catalogProductLocalGateway: CatalogProductRepository,
	private val priceListItemLocalGateway: PriceListItemLocalGateway,
	private val warehouseItemLocalGateway: WarehouseItemLocalGateway,
) : UseCase<DeleteCatalogProductUseCase.Param, Unit>() {

	override val dispatcher: CoroutineDispatcher = Dispatchers.IO

	override suspend fun execute(parameters: Param) {
		catalogProductLocalGateway.updateStatusById(
			id = parameters.catalogProductId,
			status = RowStatus.DELETED
		)

		// Linked rows are matched by catalogProductId, not by their own ids, so one call updates
		// every price-list or warehouse item that points at this product.
		priceListItemLocalGateway.updateStatusByCatalogProductId(
			catalogProductId = parameters.catalogProductId,
			status = RowStatus.DELETED
		)
		warehouseItemLocalGateway.updateStatusByCatalogProductId(
			catalogProductId = parameters.catalogProductId,
			status = RowStatus.DELETED
		)
	}

	data class Param(val catalogProductId: String)

}
