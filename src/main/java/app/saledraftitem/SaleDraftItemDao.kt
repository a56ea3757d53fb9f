/*
 * Declares reads of one draft's lines together with their catalog products, either once or as a
 * Flow. Also declares a batch save in which a row clashing on its key replaces the stored one.
 * Transaction keeps each read's several queries on one snapshot.
 */
package app.saledraftitem

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface SaleDraftItemDao {

    @Transaction
    @Query("SELECT * FROM table_sale_draft_item WHERE draftId = :draftId ")
    fun fetchSaleDraftItems(draftId: String): List<SaleDraftItemRecord>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSaleDraftItems(saleDraftItems: List<SaleDraftItemEntity>)

    @Transaction
    @Query("SELECT * FROM table_sale_draft_item WHERE draftId = :draftId ")
    fun observeSaleDraftItems(draftId: String): Flow<List<SaleDraftItemRecord>>
}
