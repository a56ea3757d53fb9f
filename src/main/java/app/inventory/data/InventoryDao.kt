/*
 * Room data access for inventory rows: upsert, lookup by id, a paged date-range listing per
 * warehouse, a status count and the newest creation date.
 */
package app.inventory.data

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kz.soldanor.trinity.inventory.model.InventoryStatus
import java.util.Date

@Dao
interface InventoryDao {
    /**
     * With REPLACE, saving a row whose id already exists deletes the old row and inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(inventoryEntity: InventoryEntity)

    @Query("SELECT * FROM inventoryEntity WHERE id = :id ORDER BY createDate DESC")
    fun findById(id: String): InventoryEntity?

    @Query(
        """
            SELECT * FROM inventoryEntity
            WHERE createDate BETWEEN :fromDate AND :toDate AND warehouseId = :warehouseId
            ORDER BY createDate DESC """
    )
    /**
     * BETWEEN includes both end dates. Rows come newest first and are loaded as InventoryItem2
     * together with their relations.
     */
    fun findPagedByDateRange(fromDate: Date, toDate: Date, warehouseId: String): DataSource.Factory<Int, InventoryItem2>

    @Query("SELECT COUNT(id) FROM inventoryEntity WHERE status = :status AND warehouseId = :warehouseId")
    fun countByStatus(status: InventoryStatus, warehouseId: String): Long

    /**
     * Returns null when no row matches the warehouse.
     */
    @Query("SELECT createDate FROM inventoryEntity WHERE warehouseId = :warehouseId ORDER BY createDate DESC limit 1")
    fun getLastDate(warehouseId: String): Date?
}
