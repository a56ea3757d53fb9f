/*
 * Room DAO for supplier returns. Searches take a prebuilt SQL query and return returns joined with
 * their acceptance detail, either once or as a Flow. Lookups by id, the latest operation date per
 * warehouse, and insert cover single rows.
 */
package app.returnsupplier

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface ReturnSupplierDao {

    /**
     * The caller builds this query; observedEntities makes the Flow re-run after return_supplier
     * changes.
     */
    @RawQuery(observedEntities = [ReturnSupplierEntity::class])
    fun searchAsFlow(query: SupportSQLiteQuery): Flow<List<ReturnSupplierDetailEntity>>

    @RawQuery(observedEntities = [ReturnSupplierEntity::class])
    fun search(query: SupportSQLiteQuery): List<ReturnSupplierDetailEntity>

    /**
     * The relation loads the acceptance detail in a second query, so both reads share one
     * transaction.
     */
    @Transaction
    @Query("SELECT * FROM return_supplier WHERE id = :id")
    fun getById(id: String): Flow<ReturnSupplierDetailEntity>

    @Transaction
    @Query("SELECT * FROM return_supplier WHERE id = :id")
    fun findById(id: String): ReturnSupplierDetailEntity?

    @Transaction
    @Query("SELECT operationDate FROM return_supplier WHERE warehouseId = :warehouseId ORDER BY operationDate DESC LIMIT 1")
    fun getOperationDate(warehouseId: String): Date?

    @Insert
    fun insert(returnSupplierEntity: ReturnSupplierEntity)
}
