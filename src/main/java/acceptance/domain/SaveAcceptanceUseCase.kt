/*
 * Stores a new acceptance locally and saves a synchronization record that describes it. It first
 * resolves the current outlet's identification number, the device number, the current user, the
 * acceptance's warehouse and its supplier. If any of these is missing, it throws the matching
 * BaseError before anything is written. Only after that does it insert the acceptance and save a
 * SynchronizationRecord with status NEW. The record carries external ids in place of the local
 * warehouse and supplier ids.
 */
package acceptance.domain

import acceptance.Acceptance
import acceptance.gateway.AcceptanceLocalGateway
import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import app.util.DeviceIdGenerator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.synchronization.model.SynchronizationItemContent
import outlet2.GetCurrentUserOutletUseCase
import sync.item.store.SyncItemLocalStore
import supplier.usecase.GetSupplierUseCase
import user.GetCurrentUserUseCase
import app.warehouse.WarehouseLocalGateway
import java.util.Date

class SaveAcceptanceUseCase(
    private val acceptanceLocalGateway: AcceptanceLocalGateway,
    private val synchronizationLocalGateway: SyncItemLocalStore,
    private val warehouseLocalGateway: WarehouseLocalGateway,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getSupplierUseCase: GetSupplierUseCase
) : UseCase<SaveAcceptanceUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param) {
        // A null outlet and an outlet with a null identificationNumber both end in OutletNotFound.
        val outletIdentificationNumber = getCurrentUserOutletUseCase.execute(Unit)
            ?.identificationNumber
                ?: throw BaseError.OutletNotFound

        val deviceNumber = getCurrentDeviceNumberUseCase.execute(Unit)
            ?: throw BaseError.DeviceNumberNotFound

        val user = getCurrentUserUseCase.execute(Unit)
            ?: throw BaseError.UserNotFound

        // The warehouse is loaded from the acceptance's own warehouseId, not from the current
        // user, and only its externalId goes into the record.
        val warehouse = warehouseLocalGateway.getById(parameters.acceptance.warehouseId)
            ?: throw BaseError.WarehouseNotFound

        val supplier = getSupplierUseCase.execute(
            GetSupplierUseCase.Param(parameters.acceptance.supplierId)
        ) ?: throw BaseError.SupplierNotFound

        // Reached only after all five lookups succeed, so a failed lookup leaves local storage
        // untouched.
        acceptanceLocalGateway.insert(parameters.acceptance)

        // Each call gets a fresh UUID and the current time as changeDate, while the type comes
        // from the caller, so the same flow can record different ChangeType values.
        synchronizationLocalGateway.saveSynchronization(SynchronizationRecord(
            id = DeviceIdGenerator.generateUuid(),
            outletIdentificationNumber = outletIdentificationNumber,
            type = parameters.synchronizationType,
            changeDate = Date(),
            data = SynchronizationItemContent.Acceptance(
                externalId = parameters.acceptance.externalId,
                documentNumber = parameters.acceptance.documentNumber,
                createdDate = parameters.acceptance.dateTime,
                acceptanceNumber = parameters.acceptance.acceptanceNumber,
                supplierExternalId = supplier.externalId,
                amount = parameters.acceptance.amount,
                status = parameters.acceptance.status,
                type = parameters.acceptance.type,
                dayCount = parameters.acceptance.dayCount,
                isWithoutPay = parameters.acceptance.isWithoutPay,
                paymentStatus = parameters.acceptance.paymentStatus,
                productsAmount = parameters.acceptance.productsAmount,
                warehouseExternalId = warehouse.externalId
            ),
            status = SynchronizationStatus.NEW,
            deviceNumber = deviceNumber,
            userLogin = user.login
        ))
    }

    /**
     * Input for the save: the acceptance to store, and the ChangeType written as the
     * synchronization record's type.
     */
    data class Param(
        val acceptance: Acceptance,
        val synchronizationType: ChangeType
    )
}
