package facts.domain

import app.base.UseCase
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.facts.model.Facts
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import app.util.DeviceIdGenerator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import user.GetCurrentUserUseCase
import java.util.Date

/**
 * Use case for persisting facts to local storage.
 *
 * This use case wraps a fact into a synchronization record that is associated with the currently logged-in user
 * and stores it locally.
 *
 * @property factsLocalGateway Local data gateway for persisting facts to the local database
 * @property getCurrentUserUseCase Use case to retrieve the currently logged-in user for tracking who created the fact
 */
class SaveFactUseCase(
    private val factsLocalGateway: FactsLocalGateway,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
) : UseCase<SaveFactUseCase.Param, Unit>() {

    /**
     * Parameters required to save a new fact to local storage.
     *
     * @property outletIdentificationNumber Identification number of the outlet the fact belongs to
     * @property synchronizationType Type of synchronization operation
     * @property deviceNumber Device identifier where the fact was created
     * @property fact The [Facts] object containing all fact details to be saved
     */
    data class Param(
        val outletIdentificationNumber: String,
        val synchronizationType: ChangeType,
        val deviceNumber: String,
        val fact: Facts,
    )

    /**
     * Coroutine dispatcher the use case runs on.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Persists a new fact to local storage with user tracking and synchronization metadata.
     *
     * Process flow:
     * 1. Retrieves the currently logged-in user
     * 2. Throws [BaseError.UserNotFound] if no user is currently logged in
     * 3. Creates a synchronization wrapper with:
     *    - Unique identifier generated via [DeviceIdGenerator.generateUuid]
     *    - Current timestamp as change date
     *    - Status set to [SynchronizationStatus.NEW]
     *    - All metadata from the input parameter
     * 4. Persists the wrapped fact to local database via [FactsLocalGateway.insertFact]
     *
     * @param parameters Param containing outlet ID, sync type, device number, and the fact to be saved
     *
     * @throws BaseError.UserNotFound if no user is currently logged in
     */
    override suspend fun doWork(parameters: Param) {
        // The user lookup comes first and throws BaseError.UserNotFound before anything is
        // written. As a result, a fact is never stored without the login of the user who created
        // it.
        val user = getCurrentUserUseCase.execute(Unit) ?: throw BaseError.UserNotFound
        // Every call inserts a new record rather than updating one. The id comes from
        // DeviceIdGenerator.generateUuid and the change date is taken at call time, so saving the
        // same fact twice yields two records, each with status NEW. Outlet, change type and device
        // number are passed to the record as given in Param.
        factsLocalGateway.insertFact(
            SynchronizationRecord(
                id = DeviceIdGenerator.generateUuid(),
                outletIdentificationNumber = parameters.outletIdentificationNumber,
                type = parameters.synchronizationType,
                changeDate = Date(),
                data = parameters.fact,
                status = SynchronizationStatus.NEW,
                deviceNumber = parameters.deviceNumber,
                userLogin = user.login,
            )
        )
    }
}
