/*
 * Declares the Room queries on the sale_draft table: lookup and delete by id, one cashbox's rows
 * within a date window, and that cashbox's earliest creation date. Inserts come from the
 * EntityInserter base class. getById and getAllBetween return Flows that emit again when the table
 * changes.
 */
package app.saledraft

import androidx.room.Dao
import androidx.room.Query
import app.base.EntityInserter
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
abstract class SaleDraftDao : EntityInserter<SaleDraftEntity>() {

    @Query("SELECT * FROM $SALE_DRAFT_TABLE WHERE id = :id")
    abstract fun getById(id: String): Flow<SaleDraftEntity?>

    @Query("DELETE FROM $SALE_DRAFT_TABLE WHERE id = :id")
    abstract fun deleteById(id: String)

    /**
     * BETWEEN includes both bounds, so a row created exactly at toDate is returned. Rows come back
     * newest first.
     */
    @Query("SELECT * FROM $SALE_DRAFT_TABLE " +
            "WHERE create_date BETWEEN :fromDate AND :toDate " +
            "AND sale_type=2 " +
            "AND cashbox_id=:cashboxId " +
            "ORDER BY create_date DESC")
    abstract fun getAllBetween(fromDate: Date, toDate: Date, cashboxId: String): Flow<List<SaleDraftEntity>>

    /**
     * Yields the earliest create_date among the rows of this cashbox; null while it has none.
     */
    @Query(
        "SELECT create_date FROM sale_draft WHERE cashbox_id=:cashboxId AND " +
        "create_date = (SELECT MIN(create_date) FROM sale_draft WHERE cashbox_id=:cashboxId) LIMIT 1")
    abstract fun getLastCreateDate(cashboxId: String): Date?

}
