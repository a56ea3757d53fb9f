/*
 * Forwards a caller's Flow of ItemState to the remote source's synchronize. The resulting Flow of
 * possibly-null SynchronizationItem is returned without change.
 */
package sync.domain

import app.base.SyncUseCase
import app.sync2.ItemState
import app.sync2.SynchronizationItem
import kotlinx.coroutines.flow.Flow
import sync.item.store.SyncItemRemoteSource

class SynchronizeRemoteUseCase(
    private val synchronizationRemoteGateway: SyncItemRemoteSource
): SyncUseCase<Flow<ItemState>, Flow<SynchronizationItem?>>() {

    override fun doWork(parameters: Flow<ItemState>): Flow<SynchronizationItem?> {
        return synchronizationRemoteGateway.synchronize(parameters)
    }
}
