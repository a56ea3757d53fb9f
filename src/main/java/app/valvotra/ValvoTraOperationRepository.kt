package app.valvotra

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

/**
 * Room DAO for the valvoTraOperation table; ValvoTraOperationDao is its implementation.
 */
@Dao
interface ValvoTraOperationRepository {

    /**
     * A row whose id is already stored is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(valvoTraOperation: ValvoTraOperationEntity)
}
