/*
 * Declares the Room queries on the cashbox table: lookups of one row by id, unique number or
 * warehouse, outlet lists filtered by row status (either plain or as a Flow that re-emits when the
 * table changes), a bulk row-status update and a count. Every write goes through insert, which
 * overwrites any row with the same primary key.
 */
package cashbox.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.common.RowStatus
import kz.soldanor.trinity.entity.CashboxType
import kotlinx.coroutines.flow.Flow

@Dao
interface CashboxDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cashbox: CashboxEntity)

    @Query("SELECT * FROM cashbox WHERE outlet_id = :outletId and row_status = :rowStatus")
    fun getAllByOutletId(outletId: String, rowStatus: RowStatus) : List<CashboxEntity>

    @Query("SELECT * FROM cashbox WHERE unique_number = :uniqueNumber")
    fun getByUniqueNumber(uniqueNumber: String): CashboxEntity?

    @Query(
        "SELECT * FROM cashbox WHERE outlet_id = :outletId AND type = :type AND row_status = :rowStatus"
    )
    fun getAllByOutletIdAsFlow(outletId: String, type: CashboxType, rowStatus: RowStatus)
        : Flow<List<CashboxEntity>>

    @Query("SELECT * FROM cashbox WHERE id = :id")
    fun getByIdAsFlow(id: String): Flow<CashboxEntity?>

    @Query("SELECT * FROM cashbox WHERE id = :id")
    fun getById(id: String): CashboxEntity?

    @Query("UPDATE cashbox SET row_status = :rowStatus WHERE outlet_id = :outletId")
    fun updateRowStatus(outletId: String, rowStatus: RowStatus)

    /**
     * Runs every insert inside one transaction, so a failure partway leaves none of the list
     * written. Rows whose id already exists are replaced, not duplicated.
     */
    @Transaction
    fun replaceAll(list: List<CashboxEntity>) {
        list.forEach { insert(it) }
    }

    /**
     * A subquery finds the warehouse's outlet. If several cashboxes match, LIMIT 1 returns one of
     * them with no defined order, and row_status is not checked.
     */
    @Query("SELECT * FROM cashbox " +
            "WHERE outlet_id = (SELECT outlet_id FROM warehouse WHERE id = :warehouseId) " +
            "AND type = :type LIMIT 1")
    fun getByWarehouseIdAndType(warehouseId: String, type: CashboxType): CashboxEntity?

    @Query("SELECT COUNT(id) FROM cashbox WHERE outlet_id IN(:outletIds) AND row_status = :rowStatus")
    fun countByOutletIds(outletIds: List<String>, rowStatus: RowStatus): Int
}
