/*
 * Declares the Room queries on the acceptance table: lookups by id and by externalId, a search
 * built by the caller and run as raw SQL, the newest dateTime for a warehouse and row status, an
 * insert that replaces a row on conflict, and a row-status update keyed by externalId.
 */
package app.acceptance.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.common.RowStatus
import java.util.Date

@Dao
interface AcceptanceDao {
    @Query("SELECT * FROM acceptance a WHERE a.externalId = :externalId")
    suspend fun getByExternalId(externalId: String): AcceptanceEntity?

    @RawQuery
    suspend fun search(query: SupportSQLiteQuery): List<AcceptanceEntity>

    @Query("""
        SELECT dateTime FROM acceptance 
        WHERE warehouseId = :warehouseId 
            AND rowStatus = :status
        ORDER BY dateTime DESC 
        LIMIT 1
    """)
    /**
     * Gives null when no row matches, because only the single row with the greatest dateTime is
     * selected.
     */
    suspend fun findLatestDate(warehouseId: String, status: RowStatus): Date?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(acceptance: AcceptanceEntity)

    @Query("UPDATE acceptance SET rowStatus = :status WHERE externalId = :externalId")
    suspend fun updateStatus(externalId: String, status: RowStatus)

    @Query("SELECT * FROM acceptance WHERE id = :id")
    suspend fun getById(id: String): AcceptanceEntity?
}
