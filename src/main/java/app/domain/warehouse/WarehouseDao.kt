/*
 * Room queries over the warehouse table. Rows whose outletId equals their own externalId are
 * excluded from the list and count queries, and they are the only rows that getByExternalId and
 * updateStatus touch.
 */
package app.domain.warehouse

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.common.RowStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface WarehouseDao {

    @Query(
        "SELECT * FROM warehouse " +
                "WHERE outletId = :outletId AND outletId != externalId AND status = :status ORDER BY name"
    )
    /**
     * Room re-runs this query and emits a fresh list each time the warehouse table changes.
     */
    fun observeByOutletAndStatus(outletId: String, status: RowStatus): LiveData<List<WarehouseEntity>>

    @Query(
        "SELECT * FROM warehouse " +
                "WHERE outletId = :outletId AND outletId != externalId AND status = :status ORDER BY name"
    )
    fun getByOutletAndStatus(outletId: String, status: RowStatus): List<WarehouseEntity>

    /**
     * Counts across all the given outlets in one query; the repository only tests the result for
     * being above zero.
     */
    @Query("SELECT COUNT(*) FROM warehouse WHERE outletId IN (:outletIds) AND status = :status AND outletId != externalId")
    fun countByOutletsAndStatus(outletIds: List<String>, status: RowStatus): Int

    /**
     * Inserts new ids and replaces rows whose id already exists.
     */
    @Upsert
    fun insertAll(warehouses: List<WarehouseEntity>)

    @Query("SELECT * FROM warehouse WHERE id = :id")
    fun getById(id: String): WarehouseEntity?

    @Query("SELECT * FROM warehouse WHERE id = :id")
    fun observeById(id: String): Flow<WarehouseEntity?>

    @Query("SELECT * FROM warehouse WHERE outletId = externalId AND externalId = :externalId")
    fun getByExternalId(externalId: String): WarehouseEntity?

    @Query("UPDATE warehouse SET status = :status WHERE externalId = :outletId AND outletId = externalId")
    fun updateStatus(outletId: String, status: RowStatus)

}
