/*
 * Room reads of acceptance rows as AcceptanceDetailEntity: one row by id, either once or as a Flow
 * that re-emits on table changes, all rows with a given RowStatus, and a paged source built from a
 * caller-made raw query.
 */
package acceptancedetail.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import app.common.RowStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface AcceptanceDetailDao {
    @Transaction
    @Query("SELECT * FROM acceptance WHERE id = :id")
    suspend fun getById(id: String): AcceptanceDetailEntity?

    @Transaction
    @RawQuery(observedEntities = [AcceptanceDetailEntity::class])
    fun getPagedByQuery(query: SupportSQLiteQuery): DataSource.Factory<Int, AcceptanceDetailEntity>

    /**
     * The Flow emits null while no row has this id.
     */
    @Transaction
    @Query("SELECT * FROM acceptance WHERE id = :id")
    fun getByIdAsFlow(id: String): Flow<AcceptanceDetailEntity?>

    @Transaction
    @Query("SELECT * FROM acceptance WHERE rowStatus = :rowStatus")
    suspend fun getAll(rowStatus: RowStatus): List<AcceptanceDetailEntity>
}
