/*
 * Exposes the local count of sync items in one SynchronizationStatus as a Flow. doWork returns the
 * store's Flow unchanged, so callers receive exactly what the store emits.
 */
package sync.domain

import app.base.SyncUseCase
import app.sync2.SynchronizationStatus
import kotlinx.coroutines.flow.Flow
import sync.item.store.SyncItemLocalStore

class ObserveSyncCountUseCase(
    private val synchronizationLocalGateway: SyncItemLocalStore
): SyncUseCase<ObserveSyncCountUseCase.Param, Flow<Long>>() {

    override fun doWork(parameters: Param): Flow<Long> {
        return synchronizationLocalGateway.countByStatus(parameters.status)
    }

    data class Param(val status: SynchronizationStatus)
}
