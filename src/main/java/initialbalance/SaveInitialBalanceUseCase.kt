/*
 * Records an opening stock balance as one posting document, with one set of writes per item.
 * doWork first looks up the current user, outlet, device number, price list and warehouse,
 * throwing the matching BaseError if any of them is missing. It then runs all writes inside a
 * single runSuspended call. For each item it saves a posting item, may add or change a price list
 * entry through updatePriceListDependencies, queues a stock fact as a SynchronizationRecord, and
 * passes the counted quantity to SaveWarehouseItemUseCase. The per-item records share the
 * posting's id, and the device number feeds every external id that createDeviceId builds.
 */
package initialbalance

import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.common.Outlet
import app.common.RowStatus
import app.common.User
import app.debt.search.TransactionRunner
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.facts.model.Facts
import kz.soldanor.trinity.initialbalance.model.InitialBalanceItemDetail
import kz.soldanor.trinity.pricelist.domain.model.PriceList
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kz.soldanor.trinity.synchronization.model.OperationType
import app.pricelistitem.PriceListItemLocalGateway
import app.postingitem.domain.PostingItemLocalGateway
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import app.util.DeviceIdGenerator
import facts.domain.FactsLocalGateway
import facts.domain.GetFactsAverageByProductIdUseCase
import warehouseitem.SaveWarehouseItemUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import outlet2.GetCurrentUserOutletUseCase
import posting.PostingItem
import posting2.Posting
import posting4.PostingRepository
import pricelist.usecase.GetPriceList
import usecase.GenerateUniqueDocumentNumberUseCase
import user.GetCurrentUserUseCase
import warehouse.usecase.GetWarehouseUseCase
import java.math.BigDecimal
import java.util.Date

/**
 * The constructor fields are the injected collaborators, which are the only state the class holds,
 * so separate calls share nothing except what the gateways store.
 */
class SaveInitialBalanceUseCase(
    private val factsLocalGateway: FactsLocalGateway,
    private val transactionContract: TransactionRunner,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val generateUniqueDocumentNumberUseCase: GenerateUniqueDocumentNumberUseCase,
    private val postingLocalGateway: PostingRepository,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val priceListItemLocalGateway: PriceListItemLocalGateway,
    private val getCurrentOrganizationPriceListUseCase: GetPriceList,
    private val postingItemLocalGateway: PostingItemLocalGateway,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase,
    private val getFactsAverageByProductIdUseCase: GetFactsAverageByProductIdUseCase,
    private val saveWarehouseItemUseCase: SaveWarehouseItemUseCase
) : UseCase<SaveInitialBalanceUseCase.Param, Unit>() {

    /**
     * An empty list still saves a posting, with totalSum BigDecimal.ZERO and no items, because the
     * fold starts at zero and the map body never runs.
     */
    data class Param(val initialBalanceItemDetails: List<InitialBalanceItemDetail>)

    /**
     * Overrides the base class's dispatcher with the IO pool, since the work is mostly local
     * gateway reads and writes.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Adds or changes the price list item for one product in the given price list. If there is no
     * item, a new one is built with a fresh UUID and a device-based external id, whatever
     * isSaveSalePrice says. If an item exists and isSaveSalePrice is true, only the sale price and
     * purchase price are replaced.
     */
    private suspend fun updatePriceListDependencies(
        outletIdentificationNumber: String,
        deviceNumber: String,
        priceList: PriceList,
        initialBalanceItemDetail: InitialBalanceItemDetail,
        user: User
    ) {
        val catalogProductId =
            initialBalanceItemDetail.initialBalanceItem.catalogProductId
        val foundPriceListItem =
            priceListItemLocalGateway.findByCatalogProductIdAndPriceListId(
                catalogProductId = catalogProductId,
                priceListId = priceList.id
            )

        // An existing item keeps its prices unless the sale price is to be saved
        if (foundPriceListItem != null && initialBalanceItemDetail.initialBalanceItem.isSaveSalePrice.not()) {
            return
        }

        // copy keeps the found item's id, external ids and changedDate, and swaps in only amount
        // and purchasePrice.
        val updatedPriceListItem = (foundPriceListItem?.copy(
            amount = initialBalanceItemDetail.initialBalanceItem.salePrice,
            purchasePrice = initialBalanceItemDetail.initialBalanceItem.purchasePrice
        ) ?: PriceListItem(
            id = DeviceIdGenerator.generateUuid(),
            amount = initialBalanceItemDetail.initialBalanceItem.salePrice,
            catalogProductId = catalogProductId,
            catalogProductExternalId = initialBalanceItemDetail.catalogProductDetail.catalogProduct.externalId,
            externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
            priceListId = priceList.id,
            priceListExternalId = priceList.externalId,
            changedDate = Date(),
            purchasePrice = initialBalanceItemDetail.initialBalanceItem.purchasePrice
        ))
        val uuid = DeviceIdGenerator.generateUuid()
        // The change kind follows the lookup above. A missing item gives INSERT, and a found item
        // that reaches this point gives UPDATE.
        val scl = SynchronizationRecord(
            id = uuid,
            outletIdentificationNumber = outletIdentificationNumber,
            type = if (foundPriceListItem == null) ChangeType.INSERT else ChangeType.UPDATE,
            changeDate = Date(),
            data = updatedPriceListItem,
            status = SynchronizationStatus.NEW,
            deviceNumber = deviceNumber,
            userLogin = user.login
        )

        // Both new and changed items go through insert, and the record's type tells the two cases
        // apart.
        priceListItemLocalGateway.insert(scl)
    }

    /**
     * The five lookups run before the transaction starts, so a missing user, outlet, device
     * number, price list or warehouse throws before anything is written.
     */
    override suspend fun doWork(parameters: Param) {
        val user = getCurrentUserUseCase.execute(Unit)
            ?: throw BaseError.UserNotFound
        val outlet: Outlet =
            getCurrentUserOutletUseCase.execute(Unit)
                ?: throw BaseError.OutletNotFound
        val deviceNumber = getCurrentDeviceNumberUseCase.execute(Unit)
            ?: throw BaseError.DeviceNumberNotFound

        val getPriceList =
            getCurrentOrganizationPriceListUseCase.execute(Unit)
                ?: throw BaseError.PriceListNotFound
        val warehouse = getCurrentUserWarehouseUseCase.execute(Unit)
            ?: throw BaseError.WarehouseNotFound

        // The posting and every per-item write below run inside this one block of the transaction
        // runner.
        transactionContract.runSuspended {

            // totalSum is the sum of the items' amounts. For example, amounts of 100 and 250.50
            // give 350.50. This posting gets its own operation number, and each posting item below
            // asks for another one.
            val posting = Posting(
                id = DeviceIdGenerator.generateUuid(),
                externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
                userId = user.id,
                outletId = outlet.id,
                createDate = Date(),
                operationDate = Date(),
                totalSum = parameters.initialBalanceItemDetails.fold(BigDecimal.ZERO) { total, item ->
                    total + item.initialBalanceItem.amount
                },
                operationNumber = generateUniqueDocumentNumberUseCase.execute(
                    GenerateUniqueDocumentNumberUseCase.Param(
                        deviceNumber
                    )
                ),
                warehouseId = warehouse.id
            )
            // The posting is saved before the items that carry its id as postingId.
            postingLocalGateway.savePosting(posting)

            // Items are handled one after another in list order, and every step for one item
            // finishes before the next item starts.
            parameters.initialBalanceItemDetails.map { initialBalanceItemDetail ->
                val postingItem = PostingItem(
                    id = DeviceIdGenerator.generateUuid(),
                    externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
                    postingId = posting.id,
                    catalogProductId = initialBalanceItemDetail.initialBalanceItem.catalogProductId,
                    count = initialBalanceItemDetail.initialBalanceItem.count,
                    amount = initialBalanceItemDetail.initialBalanceItem.amount,
                    average = initialBalanceItemDetail.initialBalanceItem.purchasePrice,
                    createDate = Date(),
                    operationNumber = generateUniqueDocumentNumberUseCase.execute(
                        GenerateUniqueDocumentNumberUseCase.Param(
                            deviceNumber
                        )
                    )
                )
                // The saved item's id and external id are used again below as the fact's position
                // fields.
                postingItemLocalGateway.savePostingItem(postingItem)

                // This runs for every item, but it changes nothing when a price list item already
                // exists and the sale price is not to be saved.
                updatePriceListDependencies(
                    outletIdentificationNumber = outlet.identificationNumber,
                    deviceNumber = deviceNumber,
                    priceList = getPriceList,
                    initialBalanceItemDetail = initialBalanceItemDetail,
                    user = user
                )

                val productId = initialBalanceItemDetail.initialBalanceItem.catalogProductId
                val amount = initialBalanceItemDetail.initialBalanceItem.count
                // The warehouse's active total for the product is read before this item's fact is
                // inserted, so it does not yet include the new count.
                val amountSum = factsLocalGateway.sumAmountByStatus(
                    warehouseId = warehouse.id,
                    catalogProductId = productId,
                    status = RowStatus.ACTIVE
                )
                // The stock level after this posting. For example, 5 units already active plus a
                // posted count of 3 gives a countInWarehouse of 8.
                val quantity = amountSum + amount

                // The fallbacks to an empty string and the current date apply only when the
                // posting or posting item fields are null. Both dates were set just above, so the
                // set values are normally used.
                val facts = Facts(
                    id = DeviceIdGenerator.generateUuid(),
                    operationNumber = postingItem.operationNumber ?: "",
                    operationCreateDate = posting.createDate ?: Date(),
                    createDate = postingItem.createDate ?: Date(),
                    operationType = OperationType.POSTING,
                    operationId = posting.id,
                    operationExternalId = posting.externalId,
                    price = initialBalanceItemDetail.initialBalanceItem.purchasePrice,
                    count = initialBalanceItemDetail.initialBalanceItem.count,
                    total = initialBalanceItemDetail.initialBalanceItem.amount,
                    average = getFactsAverageByProductIdUseCase(
                        GetFactsAverageByProductIdUseCase.Params(
                            initialBalanceItemDetail.initialBalanceItem.catalogProductId,
                            initialBalanceItemDetail.initialBalanceItem.amount,
                            initialBalanceItemDetail.initialBalanceItem.count
                        )
                    ),
                    countInWarehouse = quantity,
                    userId = user.id,
                    catalogProductId =initialBalanceItemDetail.catalogProductDetail.catalogProduct.id,
                    catalogProductExternalId = initialBalanceItemDetail.catalogProductDetail.catalogProduct.externalId,
                    positionId = postingItem.id,
                    positionExternalId = postingItem.externalId,
                    externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
                    warehouseId = warehouse.id,
                    warehouseExternalId = warehouse.externalId,
                    changedDate = Date()
                )

                // The fact is queued as an INSERT with status NEW, under the same outlet, device
                // number and user login as the price list change.
                val synchronization = SynchronizationRecord(
                    id = DeviceIdGenerator.generateUuid(),
                    outletIdentificationNumber = outlet.identificationNumber,
                    type = ChangeType.INSERT,
                    changeDate = Date(),
                    status = SynchronizationStatus.NEW,
                    deviceNumber = deviceNumber,
                    userLogin = user.login,
                    data = facts
                )
                // The gateway receives the synchronization record, which wraps the fact as its
                // data, rather than the bare fact.
                factsLocalGateway.insertFact(synchronization)

                // The warehouse item is updated last, with the same product and count as the
                // posting item. It gets the warehouse, outlet and device number resolved at the
                // start of doWork.
                saveWarehouseItemUseCase(
                    SaveWarehouseItemUseCase.Param(
                        catalogProductId = initialBalanceItemDetail.initialBalanceItem.catalogProductId,
                        count = initialBalanceItemDetail.initialBalanceItem.count,
                        warehouse = warehouse,
                        userLogin = user.login,
                        outlet = outlet,
                        deviceNumber = deviceNumber
                    )
                )
            }
        }
    }
}
