/*
 * Records a supplier change by wrapping the supplier in a new SynchronizationRecord and saving it
 * through the repository on the IO dispatcher. The caller supplies the outlet number, change type
 * and device number in Param.
 */
package supplier.usecase

import app.base.UseCase
import app.common.User
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.supplier.model.Supplier
import app.supplier2.SupplierRepository
import app.sync2.SynchronizationStatus
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.util.DeviceIdGenerator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import user.GetCurrentUserUseCase
import java.util.Date

class SaveSupplierUseCase(
    private val supplierLocalGateway: SupplierRepository,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : UseCase<SaveSupplierUseCase.Param, Unit>() {

    data class Param(
        val outletIdentificationNumber: String,
        val synchronizationType: ChangeType,
        val deviceNumber: String,
        val supplier: Supplier
    )

    /**
     * The getter returns Dispatchers.IO on every read.
     */
    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    /**
     * The supplier is not saved on its own. It is wrapped in a SynchronizationRecord entry with status
     * NEW, carrying the current user's login.
     */
    override suspend fun doWork(params: Param) {
        // A current user is required. Without one, BaseError.UserNotFound is thrown before
        // anything is saved.
        val user: User = getCurrentUserUseCase.execute(Unit) ?: throw BaseError.UserNotFound

        // Each call gets a fresh UUID and the current time, so saving the same supplier twice
        // produces two records.
        val synchronization = SynchronizationRecord(
            id = DeviceIdGenerator.generateUuid(),
            outletIdentificationNumber = params.outletIdentificationNumber,
            type = params.synchronizationType,
            changeDate = Date(),
            data = params.supplier,
            status = SynchronizationStatus.NEW,
            deviceNumber = params.deviceNumber,
            userLogin = user.login
        )

        supplierLocalGateway.save(synchronization)
    }

}
