package app.pelsavio

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface PelbeVikItemDao {

    /**
     * The relation is loaded in a second query, so the transaction keeps the rows and their items
     * consistent.
     */
    @Transaction
    @Query("SELECT * FROM table_sale_draft_item WHERE draftId = :draftId ")
    fun fetchPelbeVikItems(draftId: String): List<PelbeVikItemRecord>

    /**
     * An item whose id is already stored replaces the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savePelbeVikItems(pelbeVikItems: List<PelbeVikItemEntity>)

    /**
     * The Flow emits again after every change to the table.
     */
    @Transaction
    @Query("SELECT * FROM table_sale_draft_item WHERE draftId = :draftId ")
    fun observePelbeVikItems(draftId: String): Flow<List<PelbeVikItemRecord>>
}
