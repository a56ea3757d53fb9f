/*
 * Room data-access interface for the sync table, where queued change rows are read by status,
 * counted, overwritten on insert and deleted by id.
 */
package app.sync.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.sync2.SynchronizationStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface SynchronizationDao {
    /**
     * Oldest changeDate first, so each batch takes the earliest changes.
     */
    @Query("SELECT * FROM sync WHERE status = :status ORDER BY changeDate LIMIT :limit")
    fun getByStatusWithLimit(status: SynchronizationStatus, limit: Int): List<SynchronizationEntity>

    /**
     * Inserting an existing id overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(synchronizationEntity: SynchronizationEntity)

    @Query("DELETE FROM sync WHERE id = :id")
    fun deleteById(id: String)

    /**
     * Takes no status: returns only PENDING rows, unordered and unlimited.
     */
    @Query("SELECT * FROM sync WHERE status == 'PENDING'")
    fun getAll(): List<SynchronizationEntity>

    @Query("SELECT COUNT(1) FROM sync WHERE status = :status")
    fun countByStatus(status: SynchronizationStatus): Long

    /**
     * Room re-runs this and emits a new count whenever the sync table changes.
     */
    @Query("SELECT COUNT(1) FROM sync WHERE status = :status")
    fun observeCountByStatus(status: SynchronizationStatus): Flow<Long>
}
