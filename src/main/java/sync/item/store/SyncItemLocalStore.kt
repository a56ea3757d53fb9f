/*
 * Declares local storage for synchronization records: saving one record, reading records by status
 * in limited batches or as pending, counting by status as a stream or once, and deleting by id.
 */
package sync.item.store

import app.data.HasExternalId
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import kotlinx.coroutines.flow.Flow

interface SyncItemLocalStore {
    /**
     * The out projection lets callers save records of any HasExternalId subtype.
     */
    suspend fun saveSynchronization(synchronization: SynchronizationRecord<out HasExternalId>)
    suspend fun getItemsByStatus(
        status: SynchronizationStatus,
        limit: Int,
    ): List<SynchronizationRecord<HasExternalId>>

    suspend fun getPendingItems(): List<SynchronizationRecord<HasExternalId>>
    fun countByStatus(status: SynchronizationStatus): Flow<Long>
    suspend fun countByStatusOnce(status: SynchronizationStatus): Long
    suspend fun deleteItem(id: String)
}
