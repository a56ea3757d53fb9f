/*
 * Implements SyncItemLocalStore on top of Room. Each method asks the provider for the DAO again
 * and runs one query. Read methods turn the returned rows into SynchronizationRecord objects
 * through SynchronizationMapper. Counts come in two forms: a Flow that keeps emitting and a
 * one-time value.
 */
package app.sync.dao

import app.data.HasExternalId
import app.sync.mapper.SynchronizationMapper
import app.sync2.SynchronizationRecord as Synchronization
import app.sync2.SynchronizationStatus
import kotlinx.coroutines.flow.Flow
import sync.item.store.SyncItemLocalStore

class SynchronizationRepository(
    private val  synchronizationDaoProvider: SynchronizationDaoProvider
) : SyncItemLocalStore {
    override fun countByStatus(status: SynchronizationStatus): Flow<Long> {
        return synchronizationDaoProvider.getSynchronizationDao().observeCountByStatus(status)
    }

    override suspend fun countByStatusOnce(status: SynchronizationStatus): Long {
        return synchronizationDaoProvider.getSynchronizationDao().countByStatus(status)
    }

    override suspend fun deleteItem(id: String) {
        synchronizationDaoProvider.getSynchronizationDao().deleteById(id)
    }

    /**
     * Returns at most limit records with the given status, oldest changeDate first.
     */
    override suspend fun getItemsByStatus(
        status: SynchronizationStatus,
        limit: Int
    ): List<Synchronization<HasExternalId>> {
        return SynchronizationMapper.toSynchronizations(
            synchronizationDaoProvider.getSynchronizationDao().getByStatusWithLimit(
                status = status,
                limit = limit
            )
        )
    }

    /**
     * The DAO inserts with REPLACE, so saving an entity whose id is already stored overwrites that
     * row.
     */
    override suspend fun saveSynchronization(synchronization: Synchronization<out HasExternalId>) {
        synchronizationDaoProvider.getSynchronizationDao().insert(
            synchronizationEntity = SynchronizationMapper.toEntity(synchronization)
        )
    }

    /**
     * Unlike getItemsByStatus, this always reads PENDING rows, with no limit and no ordering.
     */
    override suspend fun getPendingItems(): List<Synchronization<HasExternalId>> {
        return SynchronizationMapper.toSynchronizations(
            synchronizationDaoProvider.getSynchronizationDao().getAll()
        )
    }
}
