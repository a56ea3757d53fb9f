/*
 * Returns a one-time count of local sync items in a given SynchronizationStatus, read on the IO
 * dispatcher declared for the UseCase base.
 */
package sync.domain

import app.base.UseCase
import app.sync2.SynchronizationStatus
import kotlinx.coroutines.Dispatchers
import sync.item.store.SyncItemLocalStore

class GetSyncCountUseCase(
    private val synchronizationLocalGateway: SyncItemLocalStore
): UseCase<GetSyncCountUseCase.Param, Long>() {

    override val dispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): Long {
        // A single value is returned, so later changes to the store are not reflected.
        return synchronizationLocalGateway.countByStatusOnce(parameters.status)
    }

    data class Param(val status: SynchronizationStatus)
}
