/*
 * Room DAO for the central_classifier table. insert replaces a row with the same externalId. The
 * finders read one row or the children of a parent. The two raw-query methods turn SQL built by
 * CentralClassifierRepository into paged sources, which Room invalidates when central_classifier
 * changes.
 */
package centralclassifier

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import app.common.RowStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface CentralClassifierDao {

    /** Saving an edited classifier writes it again under its externalId. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: CentralClassifierEntity)

    @RawQuery(observedEntities = [CentralClassifierEntity::class])
    @Transaction
    fun getDetailPaged(query: SupportSQLiteQuery): DataSource.Factory<Int, CentralClassifierDetailEntity>

    @RawQuery(observedEntities = [CentralClassifierEntity::class],)
    @Transaction
    fun getChildCountPaged(query: SupportSQLiteQuery): DataSource.Factory<Int, CentralClassifierWithChildCountEntity>

    @Query("SELECT * FROM central_classifier WHERE externalId = :externalId LIMIT 1")
    fun findByExternalId(externalId: String): CentralClassifierEntity?

    @Query("SELECT * FROM central_classifier WHERE ((:parentExternalId IS NULL AND parentExternalId IS NULL) OR parentExternalId = :parentExternalId) AND status = :status ORDER BY name")
    fun getAllByParentExternalIdAsFlow(
        parentExternalId: String?,
        status: RowStatus
    ): Flow<List<CentralClassifierEntity>>

    /**
     * SQL NULL never equals anything, so a null parentExternalId matches top-level rows only
     * through the IS NULL branch. For "A", the second branch matches the children of A.
     */
    @Query("SELECT * FROM central_classifier WHERE ((:parentExternalId IS NULL AND parentExternalId IS NULL) OR parentExternalId = :parentExternalId) AND status = :status ORDER BY name")
    fun getAllByParentExternalId(
        parentExternalId: String?,
        status: RowStatus
    ): List<CentralClassifierEntity>

    @Query("UPDATE central_classifier SET status = :status WHERE externalId = :externalId")
    fun updateStatus(externalId: String, status: RowStatus)

    /**
     * The count is done in SQL; existsByStatus only checks that it is above zero.
     */
    @Query("SELECT COUNT(*) FROM central_classifier WHERE status = :status")
    fun countByStatus(status: RowStatus): Long
}
