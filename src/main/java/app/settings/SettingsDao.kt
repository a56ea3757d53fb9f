/*
 * Room queries for the settings table; replace runs clear then insert in one transaction.
 */
package app.settings

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface SettingsDao {

    @Insert
    fun insert(settingsEntity: SettingsEntity)

    @Transaction
    fun replace(settingsEntity: SettingsEntity) {
        // Clearing first leaves just the new row, so getAsFlow and getFirst see one entry.
        clear()
        insert(settingsEntity)
    }

    @Query("SELECT * FROM settings")
    fun getAsFlow(): Flow<SettingsEntity?>

    @Query("SELECT * FROM settings LIMIT 1")
    fun getFirst(): SettingsEntity?

    @Query("DELETE FROM settings")
    fun clear()
}
