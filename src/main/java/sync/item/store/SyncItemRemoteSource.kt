/*
 * Declares the remote side of synchronization: a suspending send of one record, plus a streaming
 * call that takes a flow of item states and returns a flow of nullable items.
 */
package sync.item.store

import app.data.HasExternalId
import app.sync2.ItemState
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationItem
import kotlinx.coroutines.flow.Flow

interface SyncItemRemoteSource {
    suspend fun sendItem(item: SynchronizationRecord<HasExternalId>)
    fun synchronize(request: Flow<ItemState>): Flow<SynchronizationItem?>
}
