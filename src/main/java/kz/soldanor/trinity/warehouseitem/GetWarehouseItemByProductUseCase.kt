package kz.soldanor.trinity.warehouseitem

import app.base.UseCase
import app.warehouseitem.WarehouseItemLocalGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.warehouseitem.model.WarehouseItem

/**
 * Stock row of one product in one warehouse; null when the product has never been stocked there.
 */
class GetWarehouseItemByProductUseCase(
    private val warehouseItemLocalGateway: WarehouseItemLocalGateway
) : UseCase<GetWarehouseItemByProductUseCase.Param, WarehouseItem?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): WarehouseItem? =
        warehouseItemLocalGateway.getWarehouseItem(parameters.warehouseId, parameters.productId)

    data class Param(
        val warehouseId: String,
        val productId: String
    )
}
