/*
 * Records a stock movement between two warehouses inside transactionContract.runSuspended. It
 * saves the movement and its product lines, resolves both warehouses, both outlets and the device
 * number bound to each warehouse–outlet pair, then writes two facts per product line: a negative
 * one for the source and a positive one for the target. Each fact stores the warehouse balance
 * after the change, is wrapped in a new synchronization record marked INSERT and NEW, and is
 * followed by a warehouse item update with the same signed count. A missing user, warehouse,
 * outlet or device binding throws a BaseError.
 */
package app.movement

import app.base.UseCase
import app.common.Outlet
import app.common.RowStatus
import app.common.User
import user.GetCurrentUserUseCase
import app.util.DeviceIdGenerator
import devicebinding.DeviceRepository
import facts.domain.FactsLocalGateway
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.facts.model.Facts
import kz.soldanor.trinity.movement.model.Movement
import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.synchronization.model.OperationType
import inventory.movement.MovementProduct
import movement.products.MovementProductLocalGateway
import app.movement2.MovementRepository
import posting.data.PostingRepository
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import app.debt.search.TransactionRunner
import app.warehouse.Warehouse
import warehouseitem.SaveWarehouseItemUseCase
import app.warehouse.WarehouseLocalGateway

class CreateMovementUseCase(
    private val movementLocalGateway: MovementRepository,
    private val transactionContract: TransactionRunner,
    private val movementProductLocalGateway: MovementProductLocalGateway,
    private val factsLocalGateway: FactsLocalGateway,
    private val warehouseLocalGateway: WarehouseLocalGateway,
    private val outletLocalGateway: PostingRepository,
    private val bindDeviceLocalGateway: DeviceRepository,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val saveWarehouseItemUseCase: SaveWarehouseItemUseCase
) : UseCase<CreateMovementUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    data class Param(
        val movement: Movement,
        val movementProducts: List<MovementProduct>
    )

    override suspend fun execute(param: Param) {
        /**
         * The user is resolved outside the transaction block, so a missing user throws
         * UserNotFound before anything is read or written.
         */
        val user = getCurrentUserUseCase.execute(Unit) ?: throw BaseError.UserNotFound
        transactionContract.runSuspended {
            // Both warehouses are looked up before saveMovement, so a missing warehouse fails
            // before the movement is written.
            val warehouseFrom = warehouseLocalGateway.getById(param.movement.warehouseIdFrom)
                ?: throw BaseError.WarehouseNotFound
            val warehouseTo = warehouseLocalGateway.getById(param.movement.warehouseIdTo)
                ?: throw BaseError.WarehouseNotFound
            // The movement and its lines are saved before the outlet and device lookups. Whether
            // those later failures also undo this save depends on runSuspended.
            movementLocalGateway.saveMovement(param.movement)
            movementProductLocalGateway.saveProducts(param.movementProducts)
            val outletFrom = outletLocalGateway.findById(param.movement.outletIdFrom)
                ?: throw BaseError.OutletNotFound
            val outletTo = outletLocalGateway.findById(param.movement.outletIdTo)
                ?: throw BaseError.OutletNotFound
            // The device number comes from the binding of this exact warehouse and outlet pair.
            // Each fact's externalId and its sync record use it.
            val deviceNumberFrom = bindDeviceLocalGateway.findDeviceByOutlet(
                warehouseId = warehouseFrom.id,
                outletId = outletFrom.id
            )?.deviceNumber ?: throw BaseError.BindDeviceNumberNotFound
            val deviceNumberTo = bindDeviceLocalGateway.findDeviceByOutlet(
                warehouseId = warehouseTo.id,
                outletId = outletTo.id
            )?.deviceNumber ?: throw BaseError.BindDeviceNumberNotFound

            // Each product leaves the source warehouse and enters the target one
            param.movementProducts.forEach { movementProduct ->
                val catalogProduct = movementProduct.catalogProductDetail?.catalogProduct ?: return@forEach
                // Lines whose catalogProductDetail or catalogProduct is null are skipped on both
                // sides. For the rest, the source side gets the negated count: a line of 5 becomes
                // -5.
                val movementProductCount = movementProduct.count.negate()
                updateDependencies(
                    param.movement,
                    movementProduct,
                    catalogProduct,
                    outletFrom,
                    warehouseFrom,
                    movementProductCount,
                    deviceNumberFrom,
                    user
                )
                // The target side gets the original count, so the two facts for one line cancel
                // out, for example -5 and +5.
                updateDependencies(
                    param.movement,
                    movementProduct,
                    catalogProduct,
                    outletTo,
                    warehouseTo,
                    movementProduct.count,
                    deviceNumberTo,
                    user
                )
            }
        }
    }

    /**
     * Writes one fact, its sync record and the warehouse item change for one side of a movement
     * line. The signed movementProductCount decides whether stock leaves or enters the warehouse.
     */
    private suspend fun updateDependencies(
        movement: Movement,
        movementProduct: MovementProduct,
        catalogProduct: CatalogProduct,
        outlet: Outlet,
        warehouse: Warehouse,
        movementProductCount: BigDecimal,
        deviceNumber: String,
        user: User
    ) {
        // The active sum is read before the new fact is inserted, so it is the balance before this
        // change. With a sum of 12 and a count of -5, countInWarehouse becomes 7.
        val sumAmount = factsLocalGateway.sumAmountByStatus(warehouse.id, catalogProduct.id, RowStatus.ACTIVE)
        val totalAmount = sumAmount + movementProductCount
        // The sync record and the fact each get their own generated UUID. The fact's externalId is
        // built separately from the device number.
        val syncID = DeviceIdGenerator.generateUuid()
        val outletNumber = outlet.identificationNumber
        // This timestamp becomes the sync record's changeDate. The fact's createDate and
        // operationCreateDate come from the movement, and its changedDate is another fresh Date.
        val documentDate = Date()
        val factsId = DeviceIdGenerator.generateUuid()

        val fact = Facts(
            id = factsId,
            operationNumber = movement.documentNumber,
            createDate = movement.dateTime,
            operationCreateDate = movement.documentDate,
            operationType = OperationType.MOVEMENT,
            operationId = movement.id,
            operationExternalId = movement.externalId,
            count = movementProductCount,
            countInWarehouse = totalAmount,
            userId = user.id,
            catalogProductId = catalogProduct.id,
            catalogProductExternalId = catalogProduct.externalId,
            positionId = movementProduct.id,
            positionExternalId = movementProduct.externalId,
            externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
            warehouseId = warehouse.id,
            warehouseExternalId = warehouse.externalId,
            changedDate = Date()
        )
        val synchronization = SynchronizationRecord(
            id = syncID,
            outletIdentificationNumber = outletNumber,
            type = ChangeType.INSERT,
            changeDate = documentDate,
            data = fact,
            status = SynchronizationStatus.NEW,
            deviceNumber = deviceNumber,
            userLogin = user.login
        )

        // The fact is handed to the gateway inside its sync record, not on its own.
        factsLocalGateway.insertFact(synchronization)
        // The warehouse item receives the same signed count as the fact, so it moves in step with
        // the fact's balance.
        saveWarehouseItemUseCase(
            SaveWarehouseItemUseCase.Param(
                catalogProductId = catalogProduct.id,
                count = movementProductCount,
                warehouse = warehouse,
                outlet = outlet,
                userLogin = user.login,
                deviceNumber = deviceNumber
            )
        )
    }
}
