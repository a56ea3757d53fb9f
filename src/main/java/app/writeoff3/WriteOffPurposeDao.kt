/*
 * Room access to the write_off_purposes table. It reads the whole table ordered by code in three
 * forms: paged, observed through LiveData, and as a one-shot list. It also looks up a row by
 * primary key, bulk-inserts rows and counts them.
 */
package app.writeoff3

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WriteOffPurposeDao {

    @Query("SELECT * FROM write_off_purposes ORDER BY code")
    fun getPagingSourceFactory(): DataSource.Factory<Int, WriteOffPurposeEntity>

    @Query("SELECT * FROM write_off_purposes ORDER BY code")
    fun observeAll(): LiveData<List<WriteOffPurposeEntity>>

    @Query("SELECT * FROM write_off_purposes ORDER BY code")
    fun getAll(): List<WriteOffPurposeEntity>

    /**
     * Returns null when no row has this code. Since code is the primary key, at most one row can
     * match.
     */
    @Query("SELECT * FROM write_off_purposes WHERE code = :code")
    fun findByCode(code: String): WriteOffPurposeEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replaceAll(writeOffPurposes: List<WriteOffPurposeEntity>)

    /**
     * Gives 0 for an empty table, which the repository turns into false.
     */
    @Query("SELECT COUNT(*) FROM write_off_purposes")
    fun count(): Long
}
