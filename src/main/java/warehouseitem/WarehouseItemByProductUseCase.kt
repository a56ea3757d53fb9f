package warehouseitem

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.warehouseitem.GetWarehouseItemByProductUseCase
import kz.soldanor.trinity.warehouseitem.model.WarehouseItem
import warehouse.usecase.GetWarehouseUseCase

/**
 * Stock record of one product in the current user's warehouse; null when the product has none
 * there. Fails with WarehouseNotFound when no warehouse is selected.
 */
class WarehouseItemByProductUseCase(
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase,
    private val getWarehouseItemByProductUseCase: GetWarehouseItemByProductUseCase
) : UseCase<WarehouseItemByProductUseCase.Param, WarehouseItem?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): WarehouseItem? {
        val warehouse = getCurrentUserWarehouseUseCase.execute(Unit) ?: throw BaseError.WarehouseNotFound
        return getWarehouseItemByProductUseCase.execute(
            GetWarehouseItemByProductUseCase.Param(warehouse.id, parameters.productId)
        )
    }

    data class Param(val productId: String)
}
