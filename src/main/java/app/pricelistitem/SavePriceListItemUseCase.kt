/*
 * Queues a price-list item change by storing it in a SynchronizationRecord with status NEW. Each
 * record is stamped with a fresh UUID, the current time, the outlet identification number, the
 * device number and the user's login.
 */
package app.pricelistitem

import app.base.UseCase
import app.common.User
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import app.util.DeviceIdGenerator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import user.GetCurrentUserUseCase
import java.util.Date

class SavePriceListItemUseCase(
        private val priceListItemLocalGateway: PriceListItemLocalGateway,
        private val getCurrentUserUseCase: GetCurrentUserUseCase) : UseCase<SavePriceListItemUseCase.Param, Unit>() {

    /**
     * user is optional, so callers that already hold one skip the current-user lookup.
     * synchronizationType sets which ChangeType the record carries.
     */
    data class Param(
            val priceListItem: PriceListItem,
            val outletIdentificationNumber: String,
            val deviceNumber: String,
            val synchronizationType: ChangeType,
            val user: User ? = null
    )

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param) {

        // The user comes from the parameter when it is given and otherwise from
        // GetCurrentUserUseCase. If both are null, BaseError.UserNotFound is thrown before
        // anything is inserted.
        val user = parameters.user ?: getCurrentUserUseCase.invoke(Unit) ?: throw BaseError.UserNotFound

        priceListItemLocalGateway.insert(
            SynchronizationRecord<PriceListItem>(
            DeviceIdGenerator.generateUuid(),
            parameters.outletIdentificationNumber,
            parameters.synchronizationType,
            Date(),
            parameters.priceListItem,
            SynchronizationStatus.NEW,
            parameters.deviceNumber,
            user.login))
    }
}
