/*
 * Records a goods posting against an inventory and keeps stock, prices and the inventory in step
 * with it. It first resolves the current user, outlet, device number, warehouse and price list.
 * Then, inside the block handed to the transaction runner, it saves the posting header and handles
 * each item in order: it saves a posting line, queues a stock fact for synchronization, adds a
 * price list entry when the product lacks one, updates warehouse stock and realigns the matching
 * inventory line. Finally it sums every line of the inventory into its totals and refreshes the
 * inventory's status and editability.
 */
package app.posting.domain

import app.base.UseCase
import app.common.RowStatus
import app.debt.search.TransactionRunner
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.facts.model.Facts
import kz.soldanor.trinity.inventory.model.InventoryStatus
import kz.soldanor.trinity.inventory.model.InventoryTotal
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kz.soldanor.trinity.synchronization.model.OperationType
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.inventory.GetInventoryStatusUseCase
import app.inventory3.InventoryRepository
import app.pricelistitem.GetPriceListItemByCatalogProductUseCase
import app.pricelistitem.SavePriceListItemUseCase
import app.postingitem.domain.PostingItemLocalGateway
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import app.util.AppPreferences
import app.util.DeviceIdGenerator.createDeviceId
import app.util.DeviceIdGenerator.generateUuid
import app.util.orZeroScaled
import facts.domain.FactsLocalGateway
import facts.domain.GetFactsAverageByProductIdUseCase
import inventory.service.InventoryService
import warehouseitem.SaveWarehouseItemUseCase
import app.warehouseitem.WarehouseItemLocalGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import outlet2.GetCurrentUserOutletUseCase
import posting.PostingItem
import posting.PostingItemDetail
import posting2.Posting
import posting4.PostingRepository
import pricelist.usecase.GetPriceList
import usecase.GenerateUniqueDocumentNumberUseCase
import warehouse.usecase.GetWarehouseUseCase
import user.GetCurrentUserUseCase
import java.math.BigDecimal
import java.util.Date

/**
 * Takes an inventory id and the items to post, and returns nothing. Its collaborators are
 * injected, and all of its work happens in execute.
 */
class SavePostingUseCase(
    private val transactionContract: TransactionRunner,
    private val preferences: AppPreferences,
    private val postingLocalGateway: PostingRepository,
    private val postingItemLocalGateway: PostingItemLocalGateway,
    private val factsLocalGateway: FactsLocalGateway,
    private val warehouseItemLocalGateway: WarehouseItemLocalGateway,
    private val inventoryLocalGateway: InventoryService,
    private val inventoryItemLocalGateway: InventoryRepository,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase,
    private val getCurrentOrganizationPriceListUseCase: GetPriceList,
    private val generateUniqueDocumentNumberUseCase: GenerateUniqueDocumentNumberUseCase,
    private val getPriceListItemByProductUseCase: GetPriceListItemByCatalogProductUseCase,
    private val savePriceListItemUseCase: SavePriceListItemUseCase,
    private val getFactsAverageByProductIdUseCase: GetFactsAverageByProductIdUseCase,
    private val getInventoryStatusUseCase: GetInventoryStatusUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val saveWarehouseItemUseCase: SaveWarehouseItemUseCase,
) : UseCase<SavePostingUseCase.Param, Unit>() {

    /**
     * Dispatchers.IO is the coroutine pool meant for blocking work such as database access.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Overrides the dispatcher declared by UseCase with the IO pool.
     */
    override val dispatcher: CoroutineDispatcher = ioDispatcher

    /**
     * The five lookups run before the transaction block. If any of them returns null, the matching
     * BaseError is thrown before anything is written.
     */
    override suspend fun execute(parameters: Param) {
        val user = getCurrentUserUseCase(Unit) ?: throw BaseError.UserNotFound
        val outlet = getCurrentUserOutletUseCase(Unit) ?: throw BaseError.OutletNotFound
        val deviceNumber = getCurrentDeviceNumberUseCase(Unit) ?: throw BaseError.DeviceNumberNotFound
        val warehouse = getCurrentUserWarehouseUseCase(Unit) ?: throw BaseError.WarehouseNotFound
        val priceList = getCurrentOrganizationPriceListUseCase(Unit) ?: throw BaseError.PriceListNotFound

        // Every save for the header, the items and the inventory happens inside this block, in the
        // order written.
        transactionContract.runSuspended {
            // totalSum folds the item amounts starting from zero. For example, amounts 100 and
            // 50.5 give 150.5, and an empty item list gives 0. Each call to
            // generateUniqueDocumentNumberUseCase asks for a fresh number, so the header and each
            // line get separate calls.
            val posting = Posting(
                generateUuid(),
                externalId = createDeviceId(deviceNumber),
                userId = user.id,
                outletId = preferences.deviceNumber,
                inventoryId = parameters.inventoryId,
                createDate = Date(),
                operationDate = Date(),
                totalSum = parameters.items.fold(BigDecimal.ZERO) { acc, item -> acc + item.amount },
                operationNumber = generateUniqueDocumentNumberUseCase(GenerateUniqueDocumentNumberUseCase.Param(deviceNumber)),
                warehouseId = warehouse.id
            )

            // The header is saved before the lines, whose postingId and facts point back to
            // posting.id.
            postingLocalGateway.savePosting(posting)
            // These sums are filled only after the loop, from the stored inventory lines rather
            // than from the posted items.
            var factSum = BigDecimal.ZERO
            var accountingSum = BigDecimal.ZERO
            // Each item runs through the same steps in this order: posting line, fact, price list
            // entry, warehouse stock, inventory line.
            parameters.items.forEach { item ->
                val postingItem = PostingItem(
                    generateUuid(),
                    createDeviceId(deviceNumber),
                    posting.id,
                    item.catalogProductDetail.catalogProduct.id,
                    item.count,
                    item.amount,
                    item.price,
                    Date(),
                    generateUniqueDocumentNumberUseCase(GenerateUniqueDocumentNumberUseCase.Param(deviceNumber))
                )

                // The saved line's id, externalId, operationNumber and createDate are reused by
                // the fact built next.
                postingItemLocalGateway.savePostingItem(postingItem)
                // countInWarehouse is the product's ACTIVE fact sum in this warehouse plus the
                // posted count. For example, 7 already recorded plus 3 posted gives 10. A null
                // operation number becomes empty, and null create dates fall back to the current
                // time.
                val facts = Facts(
                    id = generateUuid(),
                    operationNumber = postingItem.operationNumber.orEmpty(),
                    createDate = posting.createDate ?: Date(),
                    operationCreateDate = postingItem.createDate ?: Date(),
                    operationType = OperationType.POSTING,
                    operationId = posting.id,
                    operationExternalId = posting.externalId,
                    price = item.price,
                    count = item.count,
                    total = item.amount,
                    average = getFactsAverageByProductIdUseCase.execute(
                        GetFactsAverageByProductIdUseCase.Params(
                            item.catalogProductDetail.catalogProduct.id,
                            item.amount,
                            item.count
                        )
                    ),
                    countInWarehouse = factsLocalGateway.sumAmountByStatus(
                        warehouse.id,
                        item.catalogProductDetail.catalogProduct.id,
                        RowStatus.ACTIVE
                    ).add(item.count),
                    userId = user.id,
                    catalogProductId = item.catalogProductDetail.catalogProduct.id,
                    catalogProductExternalId = item.catalogProductDetail.catalogProduct.externalId,
                    positionId = postingItem.id,
                    positionExternalId = postingItem.externalId,
                    externalId = createDeviceId(deviceNumber),
                    warehouseId = warehouse.id,
                    warehouseExternalId = warehouse.externalId,
                    changedDate = Date()
                )

                // The fact is stored wrapped in a SynchronizationRecord record with status NEW and
                // change type INSERT.
                factsLocalGateway.insertFact(
                    SynchronizationRecord(
                        generateUuid(),
                        outlet.identificationNumber,
                        ChangeType.INSERT,
                        Date(),
                        facts,
                        SynchronizationStatus.NEW,
                        deviceNumber,
                        user.login
                    )
                )

                // Looks up this product's entry in the current organization price list.
                val priceListItem =
                    getPriceListItemByProductUseCase.execute(
                        GetPriceListItemByCatalogProductUseCase.Param(
                            item.catalogProductDetail.catalogProduct.id,
                            priceList.id
                        )
                    )

                // A new entry is created only when none exists, using the posting price. An
                // existing price is left as it is.
                if (priceListItem == null) {

                    // This entry carries both the internal and external ids of the product and the
                    // price list. Its own externalId is derived from the device number.
                    val newPriceListItem = PriceListItem(
                        generateUuid(),
                        item.price,
                        item.catalogProductDetail.catalogProduct.id,
                        item.catalogProductDetail.catalogProduct.externalId,
                        createDeviceId(deviceNumber),
                        priceList.id,
                        priceList.externalId,
                        changedDate = Date()
                    )

                    // The save is tagged as an INSERT with the outlet, device number and user,
                    // matching how the fact above is recorded.
                    savePriceListItemUseCase.execute(
                        SavePriceListItemUseCase.Param(
                            newPriceListItem,
                            outlet.identificationNumber,
                            deviceNumber,
                            ChangeType.INSERT,
                            user
                        )
                    )
                }

                // Passes the posted count for the product to the warehouse save, along with the
                // warehouse, outlet, login and device number.
                saveWarehouseItemUseCase(
                    SaveWarehouseItemUseCase.Param(
                        item.catalogProductDetail.catalogProduct.id,
                        item.count,
                        warehouse,
                        outlet,
                        user.login,
                        deviceNumber
                    )
                )


                // Align the inventory item with the current warehouse stock
                val inventoryItem =
                    inventoryItemLocalGateway.findInventoryItem(
                        parameters.inventoryId,
                        item.catalogProductDetail.catalogProduct.id
                    )
                // Only products that already have a line in this inventory are touched here; no
                // line is created for the others. This runs after the warehouse save, so the stock
                // it reads comes after that call.
                if (inventoryItem != null) {
                    val warehouseItem = warehouseItemLocalGateway.getWarehouseItem(
                        warehouse.id,
                        inventoryItem.catalogProductId
                    )
                    // amount is null when the warehouse has no row for the product, and
                    // orZeroScaled is applied to it wherever it is used.
                    val amount = warehouseItem?.amount
                    val price = inventoryItem.averagePrice.orZeroScaled()

                    // Fact and accounting counts are both set to the warehouse amount, and both
                    // totals are that amount times the line's average price. For example, 10 units
                    // at 2.50 give 25.00 in each total, so the line adds no deviation.
                    inventoryItemLocalGateway.saveInventoryItem(
                        inventoryItem.copy(
                            countFact = amount.orZeroScaled(),
                            countAccounting = amount.orZeroScaled(),
                            totalFact = amount.orZeroScaled() * price,
                            totalAccounting = amount.orZeroScaled() * price,
                            countInMoment = amount.orZeroScaled()
                        )
                    )
                }
            }

            // Reads every line of the inventory, including lines for products not in this posting,
            // so the totals cover the whole inventory.
            val items = inventoryItemLocalGateway.getInventoryItems(parameters.inventoryId)
            items.forEach {
                factSum += it.totalFact
            }

            items.forEach {
                accountingSum += it.totalAccounting
            }
            // Deviation is fact minus accounting. For example, a fact total of 120 and an
            // accounting total of 100 give a deviation of 20.
            val inventoryTotal = InventoryTotal(
                factSum,
                accountingSum,
                factSum.subtract(accountingSum)
            )
            // The status is computed after all the lines above are saved. The inventory stays
            // editable only while that status is NOT_ALIGNED.
            val status =
                getInventoryStatusUseCase.execute(GetInventoryStatusUseCase.Param(parameters.inventoryId))
            // If no inventory exists for the id, the copy and the save are both skipped without an
            // error.
            inventoryLocalGateway.findInventoryById(parameters.inventoryId)?.copy(
                totalFact = inventoryTotal.fact,
                totalAccounting = inventoryTotal.accounting,
                deviation = inventoryTotal.deviation,
                status = status,
                isEditable = status == InventoryStatus.NOT_ALIGNED
            )?.let { inventoryLocalGateway.saveInventory(it) }
        }
    }

    /**
     * inventoryId names the inventory whose lines and totals get updated. items are the posted
     * products with their count, price and amount.
     */
    data class Param(
        val inventoryId: String,
        val items: List<PostingItemDetail>
    )
}
