/*
 * Saves a supplier return and records, for each of its products, the stock leaving the warehouse.
 * The current user and the linked acceptance are read first, outside any transaction. A single
 * runSuspended call then saves the return header and loops over the products. For each product it
 * saves the line, reads the active stock, computes the remaining count and a new average, and
 * inserts a negative fact wrapped in a new synchronization record. It then lowers the warehouse
 * item. All writes of one call happen inside that one runSuspended block.
 */
package torsania

import acceptance2.GetAcceptanceDetailByIdUseCase
import app.base.UseCase
import app.common.Outlet
import app.common.RowStatus
import app.debt.search.TransactionRunner
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import user.GetCurrentUserUseCase
import app.util.DeviceIdGenerator
import warehouseitem.SaveWarehouseItemUseCase
import app.warehouse.Warehouse
import facts.domain.FactsLocalGateway
import facts.domain.GetFactsAverageByProductIdUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.facts.model.Facts
import kz.soldanor.trinity.synchronization.model.OperationType
import returnsupplier.ReturnSupplierRepository
import returnsupplierdomain.ReturnSupplier
import returnsupplierproduct.ReturnSupplierProductDetail
import returnsupplierdomain.ReturnSupplierProductLocalGateway
import java.util.Date

class SaveReturnSupplierUseCase(
    private val transactionContract: TransactionRunner,
    private val returnSupplierLocalGateway: ReturnSupplierRepository,
    private val returnSupplierProductLocalGateway: ReturnSupplierProductLocalGateway,
    private val factsLocalGateway: FactsLocalGateway,
    private val getFactsAverageByProductIdUseCase: GetFactsAverageByProductIdUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val saveWarehouseItemUseCase: SaveWarehouseItemUseCase,
    private val getAcceptanceDetailByIdUseCase: GetAcceptanceDetailByIdUseCase
) : UseCase<SaveReturnSupplierUseCase.Param, Unit>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param) {
        // Throws UserNotFound before anything is written; the login is needed for each sync record
        // and warehouse update.
        val user = getCurrentUserUseCase.execute(Unit)
            ?: throw BaseError.UserNotFound

        // The acceptance is only looked up when the return references one
        val acceptanceDetail = parameters.returnSupplier.acceptanceId?.let {
            // Read before the transaction; its supplier only fills the supplier fields of each
            // fact, and both stay null when there is no acceptance.
            getAcceptanceDetailByIdUseCase(GetAcceptanceDetailByIdUseCase.Params(it))
        }

        transactionContract.runSuspended {
            // The return header is written first, then its lines, within the same transaction.
            returnSupplierLocalGateway.saveAcceptance(parameters.returnSupplier)

            for (product in parameters.products) {
                val returnSupplierProduct = product.returnSupplierProduct
                returnSupplierProductLocalGateway.saveProduct(returnSupplierProduct)

                val catalogProduct = product.catalogProductDetail.catalogProduct

                // Active stock of this product in the target warehouse, read before this line's
                // own fact and warehouse change are written.
                val oldCount = factsLocalGateway.sumAmountByStatus(
                    parameters.warehouse.id,
                    catalogProduct.id,
                    RowStatus.ACTIVE
                )

                // Stock left after the return, stored as countInWarehouse; for example, 10 active
                // units minus a return of 3 gives 7. subtract does not clamp, so the result can be
                // negative.
                val cost = oldCount.subtract(returnSupplierProduct.count)

                // Total and count are passed negated because the return takes goods out; for
                // example, returning 3 units worth 300 passes -300 and -3.
                val averageAmount = getFactsAverageByProductIdUseCase(
                    GetFactsAverageByProductIdUseCase.Params(
                        catalogProduct.id,
                        returnSupplierProduct.totalCost.negate(),
                        returnSupplierProduct.count.negate()
                    )
                )

                // Every fact written here gets status NEW.
                val factSync = SynchronizationStatus.NEW

                // Two separate UUIDs are generated, one for the sync record and one for the fact.
                // The fact's externalId is built from the device number instead.
                factsLocalGateway.insertFact(
                    SynchronizationRecord(
                        id = DeviceIdGenerator.generateUuid(),
                        outletIdentificationNumber = parameters.outlet.identificationNumber,
                        type = ChangeType.INSERT,
                        changeDate = Date(),
                        data = Facts(
                            id = DeviceIdGenerator.generateUuid(),
                            operationNumber = parameters.returnSupplier.returnSupplierNumber,
                            operationCreateDate = returnSupplierProduct.createDate,
                            changedDate = Date(),
                            operationType = OperationType.RETURN_SUPPLIER,
                            operationId = parameters.returnSupplier.id,
                            operationExternalId = parameters.returnSupplier.externalId,
                            price = returnSupplierProduct.purchasePrice,
                            count = returnSupplierProduct.count.negate(),
                            total = returnSupplierProduct.totalCost.negate(),
                            average = averageAmount,
                            countInWarehouse = cost,
                            userId = parameters.returnSupplier.userId,
                            catalogProductId = catalogProduct.id,
                            catalogProductExternalId = catalogProduct.externalId,
                            positionId = returnSupplierProduct.id,
                            positionExternalId = returnSupplierProduct.externalId,
                            supplierId = acceptanceDetail?.supplier?.id,
                            supplierIdExternalId = acceptanceDetail?.supplier?.externalId,
                            externalId = DeviceIdGenerator.createDeviceId(deviceNumber = parameters.deviceNumber),
                            warehouseId = parameters.warehouse.id,
                            warehouseExternalId = parameters.warehouse.externalId,
                            createDate = Date()
                        ),
                        status = factSync,
                        deviceNumber = parameters.deviceNumber,
                        userLogin = user.login
                    )
                )

                // Lowers the warehouse item by the returned count, negated again, after the fact
                // is stored.
                saveWarehouseItemUseCase(
                    SaveWarehouseItemUseCase.Param(
                        catalogProduct.id,
                        returnSupplierProduct.count.negate(),
                        parameters.warehouse,
                        parameters.outlet,
                        user.login,
                        parameters.deviceNumber
                    )
                )
            }
        }
    }

    /**
     * outlet supplies the identification number of each sync record, and warehouse is where stock
     * is read and changed. deviceNumber is stamped on both the sync record and the fact's external
     * id.
     */
    data class Param(
        val returnSupplier: ReturnSupplier,
        val products: List<ReturnSupplierProductDetail>,
        val outlet: Outlet,
        val deviceNumber: String,
        val warehouse: Warehouse
    )

}
