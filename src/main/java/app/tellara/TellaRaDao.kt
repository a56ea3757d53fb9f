package app.tellara

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface TellaRaDao {

    /**
     * Room re-runs this query and emits again whenever return_supplier changes. The caller builds
     * the SQL and its arguments.
     */
    @RawQuery(observedEntities = [TellaRaEntity::class])
    fun searchAsFlow(query: SupportSQLiteQuery): Flow<List<TellaRaDetailEntity>>

    @RawQuery(observedEntities = [TellaRaEntity::class])
    fun search(query: SupportSQLiteQuery): List<TellaRaDetailEntity>

    @Transaction
    @Query("SELECT * FROM return_supplier WHERE id = :id")
    fun getById(id: String): Flow<TellaRaDetailEntity>

    /**
     * Returns null when no row has this id.
     */
    @Transaction
    @Query("SELECT * FROM return_supplier WHERE id = :id")
    fun findById(id: String): TellaRaDetailEntity?

    @Transaction
    @Query("SELECT operationDate FROM return_supplier WHERE warehouseId = :warehouseId ORDER BY operationDate DESC LIMIT 1")
    fun getOperationDate(warehouseId: String): Date?

    @Insert
    fun insert(tellaRaEntity: TellaRaEntity)
}
