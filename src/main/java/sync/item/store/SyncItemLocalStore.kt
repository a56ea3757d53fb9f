package sync.item.store

import app.data.HasExternalId
import app.sync2.Synchronization2
import app.sync2.SynchronizationStatus
import kotlinx.coroutines.flow.Flow

interface SyncItemLocalStore {
    /**
     * The out projection accepts a synchronization of any HasExternalId subtype, while reads
     * return the base type.
     */
    suspend fun saveSynchronization(synchronization: Synchronization2<out HasExternalId>)
    suspend fun getItemsByStatus(
        status: SynchronizationStatus,
        limit: Int,
    ): List<Synchronization2<HasExternalId>>

    suspend fun getPendingItems(): List<Synchronization2<HasExternalId>>
    /**
     * Returns a Flow for observers; countByStatusOnce returns a single value instead.
     */
    fun countByStatus(status: SynchronizationStatus): Flow<Long>
    suspend fun countByStatusOnce(status: SynchronizationStatus): Long
    suspend fun deleteItem(id: String)
}
