package warehouseitem

import app.base.UseCase
import app.common.Outlet
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import app.util.DeviceIdGenerator
import app.warehouse.Warehouse
import app.warehouseitem.WarehouseItemLocalGateway
import catalog.CatalogProductRepository
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.warehouseitem.GetWarehouseItemByProductUseCase
import kz.soldanor.trinity.warehouseitem.model.WarehouseItem

/**
 * Changes the stock of one product in one warehouse by a signed count: a positive count adds
 * stock (acceptance, posting, return), a negative one takes it out (sale, write-off). A product
 * with no stock row there gets a new row holding the count. The row is saved together with its
 * synchronization record.
 */
class SaveWarehouseItemUseCase(
    private val warehouseItemLocalGateway: WarehouseItemLocalGateway,
    private val catalogProductRepository: CatalogProductRepository,
    private val getWarehouseItemsUseCase: GetWarehouseItemByProductUseCase
) : UseCase<SaveWarehouseItemUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param) {
        val warehouse = parameters.warehouse
        val existing = getWarehouseItemsUseCase.execute(
            GetWarehouseItemByProductUseCase.Param(warehouse.id, parameters.catalogProductId)
        )
        val now = Date()
        val warehouseItem = if (existing != null) {
            existing.copy(amount = existing.amount + parameters.count, changedDate = now)
        } else {
            val catalogProduct = catalogProductRepository.getProductById(parameters.catalogProductId)
                ?: throw BaseError.CatalogProductNotFound
            WarehouseItem(
                id = DeviceIdGenerator.generateUuid(),
                amount = parameters.count,
                catalogProductId = catalogProduct.id,
                catalogProductExternalId = catalogProduct.externalId,
                externalId = DeviceIdGenerator.createDeviceId(parameters.deviceNumber),
                warehouseId = warehouse.id,
                warehouseExternalId = warehouse.externalId,
                changedDate = now
            )
        }
        warehouseItemLocalGateway.save(
            SynchronizationRecord(
                id = DeviceIdGenerator.generateUuid(),
                outletIdentificationNumber = parameters.outlet.identificationNumber,
                type = if (existing != null) ChangeType.UPDATE else ChangeType.INSERT,
                changeDate = now,
                data = warehouseItem,
                status = SynchronizationStatus.NEW,
                deviceNumber = parameters.deviceNumber,
                userLogin = parameters.userLogin
            )
        )
    }

    /**
     * count is signed: the change to apply to the stock, not the new stock.
     */
    data class Param(
        val catalogProductId: String,
        val count: BigDecimal,
        val warehouse: Warehouse,
        val outlet: Outlet,
        val userLogin: String,
        val deviceNumber: String
    )
}
