/*
 * Records a stock write-off. It first checks for the current user, device number, warehouse,
 * outlet and organization price list. Then, inside one runSuspended block, it saves the write-off
 * header and, for each item, a line, a negative stock fact, a negative warehouse movement and,
 * when none exists, a price list item. When the write-off is tied to an inventory, each affected
 * inventory item is reset to the warehouse quantity left after the write-off, and the inventory's
 * totals, deviation, status and editability are recomputed once every item is done. The header
 * must be saved first because every later step takes its id, operation number or external id.
 */
package app.writeoff

import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.common.RowStatus
import app.debt.search.TransactionRunner
import app.inventory.GetInventoryStatusUseCase
import app.inventory3.InventoryRepository
import app.pricelistitem.GetPriceListItemByCatalogProductUseCase
import app.pricelistitem.SavePriceListItemUseCase
import app.sync2.ChangeType
import app.util.AppPreferences
import app.util.DeviceIdGenerator
import app.util.orZero
import warehouseitem.SaveWarehouseItemUseCase
import app.warehouseitem.WarehouseItemLocalGateway
import writeoff.local.WriteOffRepository
import writeoff.local.WriteoffItemLocalGateway
import app.writeoff.usecase.WriteOffPurposeLocalGateway
import facts.domain.FactsLocalGateway
import facts.domain.GetFactsAverageByProductIdUseCase
import facts.domain.SaveFactUseCase
import inventory.service.InventoryService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.math.BigDecimal
import java.util.Date
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.facts.model.Facts
import kz.soldanor.trinity.inventory.model.InventoryStatus
import kz.soldanor.trinity.inventory.model.InventoryTotal
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kz.soldanor.trinity.synchronization.model.OperationType
import kz.soldanor.trinity.writeoff.model.WriteOff
import kz.soldanor.trinity.writeoffproduct.model.WriteOffItemDetail
import outlet2.GetCurrentUserOutletUseCase
import pricelist.usecase.GetPriceList
import usecase.GenerateUniqueDocumentNumberUseCase
import user.GetCurrentUserUseCase
import warehouse.usecase.GetWarehouseUseCase

/**
 * Takes a Param and returns nothing. All effects are local saves through the injected gateways and
 * use cases, and each new fact and price list item is passed on with ChangeType.INSERT.
 */
class SaveWriteOffUseCase(
    private val transactionContract: TransactionRunner,
    private val preferences: AppPreferences,
    private val writeoffLocalGateway: WriteOffRepository,
    private val writeoffItemLocalGateway: WriteoffItemLocalGateway,
    private val factsLocalGateway: FactsLocalGateway,
    private val warehouseItemLocalGateway: WarehouseItemLocalGateway,
    private val writeOffPurposeLocalGateway: WriteOffPurposeLocalGateway,
    private val inventoryLocalGateway: InventoryService,
    private val inventoryItemLocalGateway: InventoryRepository,
    private val generateUniqueDocumentNumberUseCase: GenerateUniqueDocumentNumberUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val getFactsAverageByProductIdUseCase: GetFactsAverageByProductIdUseCase,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val saveFactUseCase: SaveFactUseCase,
    private val getPriceListItemByProductUseCase: GetPriceListItemByCatalogProductUseCase,
    private val savePriceListItemUseCase: SavePriceListItemUseCase,
    private val getCurrentOrganizationPriceListUseCase: GetPriceList,
    private val getInventoryStatusUseCase: GetInventoryStatusUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val saveWarehouseItemUseCase: SaveWarehouseItemUseCase,
) : UseCase<SaveWriteOffUseCase.Param, Unit>() {
    /**
     * Runs on the IO dispatcher because every step is a database read or write.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param) {

        // Each context lookup below throws its own BaseError on null, and all of them run before
        // the transaction starts, so a missing user, device number, warehouse, outlet or price
        // list aborts before any row is written.
        val currentUser = getCurrentUserUseCase(Unit) ?: throw BaseError.UserNotFound

        val deviceNumber = getCurrentDeviceNumberUseCase(Unit) ?: throw BaseError.DeviceNumberNotFound

        val warehouse = getCurrentUserWarehouseUseCase(Unit) ?: throw BaseError.WarehouseNotFound
        val outlet = getCurrentUserOutletUseCase(Unit) ?: throw BaseError.OutletNotFound
        val organizationPriceList =
            getCurrentOrganizationPriceListUseCase(Unit) ?: throw BaseError.PriceListNotFound

        transactionContract.runSuspended {

            // totalSum is the sum of every item's amount, so lines of 100 and 250 give 350, and an
            // empty item list gives zero while the header is still saved. The purpose is looked up
            // by purposeCode, and createDate and operationDate come from separate Date() calls.
            val writeoff = WriteOff(
                id = DeviceIdGenerator.generateUuid(),
                userId = currentUser.id,
                outletId = preferences.deviceNumber,
                inventoryId = parameters.inventoryId,
                createDate = Date(),
                operationDate = Date(),
                purpose = writeOffPurposeLocalGateway.getWriteOffPurposeByCode(parameters.purposeCode),
                comment = parameters.comment,
                totalSum = parameters.items.fold(BigDecimal.ZERO) { acc, item -> acc + item.writeOffItem.amount },
                operationNumber = generateUniqueDocumentNumberUseCase(
                    GenerateUniqueDocumentNumberUseCase.Param(deviceNumber)
                ),
                externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
                warehouseId = warehouse.id,
            )

            // Saved before the loop so the lines, facts and inventory steps can refer to
            // writeoff.id, operationNumber and externalId.
            writeoffLocalGateway.saveWriteOff(writeoff)

            // Items are handled one at a time in list order, so a product listed twice gets two
            // lines, two facts and two warehouse movements. The average price is computed from the
            // product id, amount and count of each line.
            parameters.items.forEach { item ->

                val averagePrice = getFactsAverageByProductIdUseCase.execute(
                    GetFactsAverageByProductIdUseCase.Params(
                        item.writeOffItem.catalogProductId,
                        item.writeOffItem.amount,
                        item.writeOffItem.count,
                    ),
                )

                // The copy links the line to the saved header and stores the computed average, and
                // keeps the caller's other fields.
                val writeoffItem = item.writeOffItem.copy(
                    writeoffId = writeoff.id,
                    average = averagePrice,
                )

                writeoffItemLocalGateway.saveWriteOffItem(
                    writeoffItem,
                )

                // Reads the active fact total for this warehouse and product before this item's
                // fact is saved, so subtracting the written-off count gives the stock left
                // afterwards: 10 on hand minus 3 gives countInWarehouse 7.
                val count = factsLocalGateway.sumAmountByStatus(
                    warehouse.id,
                    item.catalogProductDetail.catalogProduct.id,
                    RowStatus.ACTIVE,
                )
                    .subtract(item.writeOffItem.count)

                // The fact mirrors the line with count and total negated, so writing off 3 units
                // worth 450 records -3 and -450, and positionId ties it back to the saved line.
                // operationCreateDate falls back to the current time if the header has no
                // operation date.
                val fact = Facts(
                    id = DeviceIdGenerator.generateUuid(),
                    operationNumber = writeoff.operationNumber,
                    createDate = Date(),
                    operationCreateDate = writeoff.operationDate ?: Date(),
                    operationType = OperationType.WRITEOFF,
                    operationId = writeoff.id,
                    operationExternalId = writeoff.externalId,
                    price = item.writeOffItem.price,
                    count = item.writeOffItem.count.negate(),
                    total = item.writeOffItem.amount.negate(),
                    average = averagePrice,
                    countInWarehouse = count,
                    userId = currentUser.id,
                    catalogProductId = item.catalogProductDetail.catalogProduct.id,
                    catalogProductExternalId = item.catalogProductDetail.catalogProduct.externalId,
                    positionId = item.writeOffItem.id,
                    positionExternalId = item.writeOffItem.externalId,
                    externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
                    warehouseId = warehouse.id,
                    warehouseExternalId = warehouse.externalId,
                    changedDate = Date(),
                )
                // Passed with the outlet's identification number, the device number and
                // ChangeType.INSERT, since each fact is newly created here.
                saveFactUseCase.execute(
                    SaveFactUseCase.Param(
                        outletIdentificationNumber = outlet.identificationNumber,
                        synchronizationType = ChangeType.INSERT,
                        deviceNumber = deviceNumber,
                        fact = fact,
                    ),
                )

                // Moves the warehouse quantity by the negated count, in the same direction as the
                // fact.
                saveWarehouseItemUseCase(
                    SaveWarehouseItemUseCase.Param(
                        catalogProductId = item.writeOffItem.catalogProductId,
                        count = item.writeOffItem.count.negate(),
                        warehouse = warehouse,
                        outlet = outlet,
                        userLogin = currentUser.login,
                        deviceNumber = deviceNumber,
                    ),
                )

                // Looks up this product in the organization price list resolved before the
                // transaction.
                val foundPriceList = getPriceListItemByProductUseCase.execute(
                    GetPriceListItemByCatalogProductUseCase.Param(
                        item.catalogProductDetail.catalogProduct.id,
                        organizationPriceList.id,
                    )
                )

                // An entry is created only when none exists, and an existing price list item is
                // left unchanged. The new entry takes the write-off line's amount.
                if (foundPriceList == null) {

                    val newPriceListItem = PriceListItem(
                        id = DeviceIdGenerator.generateUuid(),
                        amount = item.writeOffItem.amount,
                        catalogProductId = item.catalogProductDetail.catalogProduct.id,
                        catalogProductExternalId = item.catalogProductDetail.catalogProduct.externalId,
                        externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
                        priceListId = organizationPriceList.id,
                        priceListExternalId = organizationPriceList.externalId,
                        changedDate = Date(),
                    )

                    savePriceListItemUseCase.execute(
                        SavePriceListItemUseCase.Param(
                            newPriceListItem,
                            outlet.identificationNumber,
                            deviceNumber,
                            ChangeType.INSERT,
                            currentUser,
                        ),
                    )
                }

                // Runs only when the write-off was given an inventoryId, and only for products
                // that already have an item in that inventory. A null warehouse item counts as
                // zero.
                writeoff.inventoryId?.also {
                    inventoryItemLocalGateway.findInventoryItem(
                        inventoryId = it,
                        productId = item.catalogProductDetail.catalogProduct.id
                    )?.also { inventoryItem ->
                        warehouseItemLocalGateway.getWarehouseItem(
                            warehouseId = warehouse.id,
                            catalogProductId = inventoryItem.catalogProductId,
                        ).also { warehouseItem ->
                            val count = warehouseItem?.amount.orZero()
                            // The warehouse amount is read after the movement saved above, and
                            // both accounting and fact are set to it, so this item's deviation
                            // becomes zero. For example, 7 units at an average price of 150 give
                            // 1050 for both totals, and a missing average price gives 0.
                            val totalAccounting = count * inventoryItem.averagePrice.orZero()
                            inventoryItemLocalGateway.saveInventoryItem(
                                inventoryItem.copy(
                                    countAccounting = count,
                                    countFact = count,
                                    totalAccounting = totalAccounting,
                                    totalFact = totalAccounting,
                                    countInMoment = count,
                                )
                            )
                        }
                    }
                }
            }

            // Recalculate the totals and status of the linked inventory
            writeoff.inventoryId?.also { inventoryId ->
                val inventoryTotal = inventoryItemLocalGateway.getInventoryItems(inventoryId).run {
                    // Sums totalFact across every item of the inventory, not only the ones touched
                    // in this run; an inventory with no items gives zero.
                    val fact = fold(BigDecimal.ZERO) { acc, next ->
                        acc + next.totalFact
                    }
                    // The same fold runs over totalAccounting. Deviation is fact minus accounting,
                    // so fact 1200 and accounting 1050 give 150.
                    val accounting = fold(BigDecimal.ZERO) { acc, next ->
                        acc + next.totalAccounting
                    }
                    InventoryTotal(
                        fact = fact,
                        accounting = accounting,
                        deviation = fact - accounting,
                    )
                }

                // Asked for only after every inventory item in this run has been saved.
                val inventoryStatus =
                    getInventoryStatusUseCase.execute(GetInventoryStatusUseCase.Param(inventoryId))

                // If the inventory row is not found, nothing is saved. Otherwise the inventory
                // stays editable only while its status is NOT_ALIGNED.
                inventoryLocalGateway.findInventoryById(inventoryId)?.also {
                    inventoryLocalGateway.saveInventory(
                        it.copy(
                            totalFact = inventoryTotal.fact,
                            totalAccounting = inventoryTotal.accounting,
                            deviation = inventoryTotal.deviation,
                            status = inventoryStatus,
                            isEditable = inventoryStatus == InventoryStatus.NOT_ALIGNED,
                        ),
                    )
                }
            }
        }
    }

    /**
     * purposeCode selects the write-off purpose, and inventoryId defaults to null for write-offs
     * not tied to an inventory. Each item carries both the line to save and the catalog product
     * details used for facts and price list items.
     */
    data class Param(
        val purposeCode: String,
        val comment: String,
        val inventoryId: String? = null,
        val items: List<WriteOffItemDetail>,
    )
}
