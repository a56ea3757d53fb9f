/*
 * In the 38→39 step, changes synchronization rows with status 3 to status 1. No other status value
 * is touched.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object SynchronizationStatusMigration {
    private val MIGRATION =
        object : Migration(
            38,
            39,
        ) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("UPDATE synchronization SET status = 1 WHERE status = 3")
            }
        }

    fun getMigration(): Migration = MIGRATION
}
