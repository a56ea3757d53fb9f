/*
 * Declares the Room queries for the debtor table. Writes replace whole rows. Reads come back as
 * one-shot lists or as Flows that Room re-emits when the table changes. Searches are fixed LIKE
 * queries or raw SQL built by the caller.
 */
package app.debtor

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.flow.Flow

@Dao
interface DebtorDao {
    /**
     * Because of REPLACE, saving a debtor whose id already exists overwrites that row, so the same
     * call both creates and updates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDebtor(entity: DebtorEntity)

    @Query("select * from debtor where id = :id")
    fun getDebtorById(id: String?): DebtorEntity?

    @Query("select * from debtor")
    fun getAllDebtorsFlow(): Flow<List<DebtorEntity>>

    /**
     * observedEntities tells Room to re-run the raw query and emit again whenever the debtor table
     * changes.
     */
    @RawQuery(observedEntities = [DebtorEntity::class])
    fun searchDebtorsFlow(query: SupportSQLiteQuery?): Flow<List<DebtorEntity>>

    @RawQuery(observedEntities = [DebtorEntity::class])
    fun searchDebtors(query: SupportSQLiteQuery?): List<DebtorEntity>

    @Query("select * from debtor where name like :query")
    fun searchByName(query: String?): List<DebtorEntity>

    /**
     * In SQL, id != NULL is never true, so a null ignoreId makes this count zero rows.
     */
    @Query("select count(*) from debtor where iin = :iin and id != :ignoreId")
    fun countByIinExcluding(iin: String?, ignoreId: String?): Int
}
