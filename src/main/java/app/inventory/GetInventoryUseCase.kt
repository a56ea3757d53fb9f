/*
 * Looks up one inventory by id through InventoryService on the IO dispatcher.
 */
package app.inventory

import app.base.UseCase
import inventory.pdf.Inventory
import inventory.service.InventoryService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetInventoryUseCase(
    private val inventoryLocalGateway: InventoryService,
) : UseCase<GetInventoryUseCase.Param, Inventory?>() {

    data class Param(
        val inventoryId: String
    )

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The service's nullable result is passed through unchanged with no mapping or check, so
     * callers must handle a null Inventory.
     */
    override suspend fun execute(parameters: Param): Inventory? {
        return inventoryLocalGateway.findInventoryById(
            id = parameters.inventoryId
        )
    }
}
