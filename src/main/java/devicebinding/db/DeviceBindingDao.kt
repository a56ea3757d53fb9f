/*
 * Streams all bindDevice rows with their relations, loaded in one transaction and re-emitted on
 * change.
 */
package devicebinding.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface DeviceBindingDao {

    @Transaction
    @Query("SELECT * FROM bindDevice")
    fun getAll(): Flow<List<DeviceBindingHolder>>
}
