/*
 * Reads and writes the movement table through Room, returning MovementRecord rows joined to their
 * outlets and warehouses, plus the newest dateTime.
 */
package app.data.movement

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import java.util.Date

@Dao
interface MovementDao {
    /**
     * Room runs this query again and emits a new list whenever the movement table changes.
     */
    @Transaction
    @RawQuery(observedEntities = [MovementRecord::class])
    fun findMovements(query: SupportSQLiteQuery): LiveData<List<MovementRecord>>

    @Transaction
    @Query("select * from movement where id = :id")
    fun findById(id: String): MovementRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(movement: MovementEntity)

    @Query("select max(dateTime) from movement")
    fun getLastSyncTime(): Date
}
