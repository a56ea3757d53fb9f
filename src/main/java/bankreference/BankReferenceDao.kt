/*
 * Room access to the bank_references table: inserts overwrite rows with the same id, getAll emits
 * the whole table again whenever it changes, and count returns the number of rows.
 */
package bankreference

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BankReferenceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<BankReferenceEntity>)

    @Query("SELECT * FROM bank_references")
    fun getAll(): LiveData<List<BankReferenceEntity>>

    @Query("SELECT COUNT(*) FROM bank_references")
    suspend fun count(): Long
}
