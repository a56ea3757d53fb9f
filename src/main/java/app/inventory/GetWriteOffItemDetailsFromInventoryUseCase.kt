/*
 * Builds write-off entries for each inventory item whose counted quantity falls short of its
 * accounting quantity. It reads the device number first and filters the inventory's items. For
 * each shortfall it then creates a WriteOffItem with fresh ids and a document number, and pairs it
 * with the product's catalog detail. A missing device number or catalog product throws and aborts
 * the whole list.
 */
package app.inventory

import app.base.UseCase
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.writeoffproduct.model.WriteOffItem
import kz.soldanor.trinity.writeoffproduct.model.WriteOffItemDetail
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.util.DeviceIdGenerator
import app.util.orZero
import app.inventory3.InventoryRepository
import catalog.product2.GetCatalogProductDetailUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.GenerateUniqueDocumentNumberUseCase

class GetWriteOffItemDetailsFromInventoryUseCase(
    private val inventoryItemLocalGateway: InventoryRepository,
    private val getCatalogProductDetailUseCase: GetCatalogProductDetailUseCase,
    private val generateUniqueDocumentNumberUseCase: GenerateUniqueDocumentNumberUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
) : UseCase<GetWriteOffItemDetailsFromInventoryUseCase.Param, List<WriteOffItemDetail>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    data class Param(
        val inventoryId: String
    )

    override suspend fun execute(parameters: Param): List<WriteOffItemDetail> {
        /**
         * The device number is fetched once, before any items are read, and reused for every
         * entry's external id and document number. Without it the call throws even when no item
         * would qualify.
         */
        val deviceNumber = getCurrentDeviceNumberUseCase.execute(Unit)
            ?: throw BaseError.DeviceNumberNotFound

        // Only items whose counted quantity is below the accounting quantity
        val inventoryItems = inventoryItemLocalGateway.getInventoryItems(parameters.inventoryId)
            .filter { it.countFact.orZero() < it.countAccounting.orZero() }

        return inventoryItems.map {
            // A new id and a new device-based external id are generated for each item, so no two
            // entries share them.
            val id = DeviceIdGenerator.generateUuid()
            val deviceId = DeviceIdGenerator.createDeviceId(deviceNumber)

            // The count is the shortfall: accounting 10 and fact 7 give 3. Null counts and a null
            // price become zero, so a null fact with accounting 5 writes off 5. Because of the
            // filter, the count is always above zero.
            val writeOffItem = WriteOffItem(
                id = id,
                externalId = deviceId,
                catalogProductId = it.catalogProductId,
                count = it.countAccounting.orZero() - it.countFact.orZero(),
                price = it.averagePrice.orZero(),
                operationNumber = generateUniqueDocumentNumberUseCase.execute(
                    GenerateUniqueDocumentNumberUseCase.Param(
                        deviceNumber = deviceNumber
                    )
                ),
            )

            // This lookup runs after the document number is generated, so a missing product throws
            // CatalogProductNotFound after that number has already been taken.
            val catalogProductDetail = getCatalogProductDetailUseCase.execute(
                GetCatalogProductDetailUseCase.Param(it.catalogProductId)
            ) ?: throw BaseError.CatalogProductNotFound

            WriteOffItemDetail(
                writeOffItem = writeOffItem,
                catalogProductDetail = catalogProductDetail
            )
        }
    }
}
