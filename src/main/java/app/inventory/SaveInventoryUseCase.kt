/*
 * Saves an inventory document and its product lines in one transaction, then recomputes and stores
 * the document's status. execute first resolves the current user, device number and warehouse, and
 * throws a BaseError if any is missing. Inside the transaction, an inventory that already exists
 * gets only its totals refreshed, and a missing one is built new. The header is saved, every
 * existing item for that id is cleared, and the given products are written as new items. The
 * status is read only after the items exist, so the header is saved a second time with it.
 */
package app.inventory

import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.inventory3.InventoryRepository
import app.debt.search.TransactionRunner as TransactionContract
import app.util.DeviceIdGenerator
import app.util.UserPreferences
import inventory.pdf.Inventory
import inventory.service.InventoryService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.inventory.model.InventoryStatus
import kz.soldanor.trinity.inventory.model.InventoryTotal
import kz.soldanor.trinity.inventoryitem.model.InventoryItem
import kz.soldanor.trinity.inventoryitem.model.InventoryItemDetail
import usecase.GenerateUniqueDocumentNumberUseCase
import warehouse.usecase.GetWarehouseUseCase
import java.util.Date
import user.GetCurrentUserUseCase

class SaveInventoryUseCase(
    private val transactionContract: TransactionContract,
    private val preferences: UserPreferences,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val inventoryLocalGateway: InventoryService,
    private val inventoryItemLocalGateway: InventoryRepository,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val generateUniqueDocumentNumberUseCase: GenerateUniqueDocumentNumberUseCase,
    private val getInventoryStatusUseCase: GetInventoryStatusUseCase,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase
) : UseCase<SaveInventoryUseCase.Param, Unit>() {
    /**
     * Runs execute on Dispatchers.IO instead of the caller's dispatcher.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO
    override suspend fun execute(parameters: Param) {
        // These lookups run before the transaction opens, so a missing user, device number or
        // warehouse throws before anything is written.
        val currentUser = getCurrentUserUseCase(Unit) ?: throw BaseError.UserNotFound
        val deviceNumber = getCurrentDeviceNumberUseCase(Unit) ?: throw BaseError.DeviceNumberNotFound
        val warehouse =
            getCurrentUserWarehouseUseCase(Unit) ?: throw BaseError.WarehouseNotFound
        transactionContract.runSuspended {
            // On update, the stored id, document numbers, reason, create date and status are kept,
            // and only the three totals change. The reason in parameters is used only when a new
            // inventory is built.
            val inventory = inventoryLocalGateway.findInventoryById(parameters.inventoryId)
                ?.copy(
                    totalFact = parameters.total.fact,
                    totalAccounting = parameters.total.accounting,
                    deviation = parameters.total.deviation
                ) ?: Inventory(
                id = parameters.inventoryId,
                outletId = preferences.deviceNumber,
                userId = currentUser.id,
                externalNumberGUID = generateUniqueDocumentNumberUseCase(
                    GenerateUniqueDocumentNumberUseCase.Param(
                        deviceNumber
                    )
                ),
                reason = parameters.reason,
                totalFact = parameters.total.fact,
                totalAccounting = parameters.total.accounting,
                deviation = parameters.total.deviation,
                createDate = Date(),
                status = InventoryStatus.NOT_ALIGNED,
                isEditable = true,
                orderNumber = generateUniqueDocumentNumberUseCase(
                    GenerateUniqueDocumentNumberUseCase.Param(
                        deviceNumber
                    )
                ),
                warehouseId = warehouse.id
            )

            // The header is stored before the items, so the items written below point at an
            // inventory that already exists.
            inventoryLocalGateway.saveInventory(inventory)
            // Clearing makes the products list the whole new item set. A product left out of the
            // list is gone after saving, and an empty list leaves the inventory with no items.
            inventoryItemLocalGateway.clearInventory(inventory.id)
            // Each item gets a fresh uuid, so item ids change on every save even when the products
            // are the same.
            parameters.products.forEach { product ->
                val inventoryProduct = InventoryItem(
                    id = DeviceIdGenerator.generateUuid(),
                    inventoryId = inventory.id,
                    catalogProductId = product.catalogProductDetail.catalogProduct.id,
                    createDate = Date(),
                    averagePrice = product.inventoryItem.averagePrice,
                    countFact = product.inventoryItem.countFact,
                    countAccounting = product.inventoryItem.countAccounting,
                    price = product.inventoryItem.price,
                    totalFact = product.inventoryItem.totalFact,
                    totalAccounting = product.inventoryItem.totalAccounting,
                    countInMoment = product.inventoryItem.countInMoment,
                )

                inventoryItemLocalGateway.saveInventoryItem(inventoryProduct)
            }

            // The status is computed inside the same transaction, after the new items are saved,
            // so it reflects them.
            val status = getInventoryStatusUseCase.invokeDirectly(
                GetInventoryStatusUseCase.Param(inventory.id)
            )
            // The second save overwrites the header with the computed status. Editing stays
            // allowed only when that status is NOT_ALIGNED; any other status locks the inventory.
            inventoryLocalGateway.saveInventory(
                inventory.copy(status = status, isEditable = status == InventoryStatus.NOT_ALIGNED)
            )
        }
    }

    /**
     * inventoryId decides between updating an existing inventory and creating one. total is copied
     * onto the header, and reason may be null.
     */
    data class Param(
        val inventoryId: String,
        val products: List<InventoryItemDetail>,
        val total: InventoryTotal,
        val reason: String?
    )
}
