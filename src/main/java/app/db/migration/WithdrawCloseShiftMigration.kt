/*
 * Adds a non-null integer column, isWithdrawCloseShift, to settings during Room's upgrade from
 * version 77 to 78.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object WithdrawCloseShiftMigration {
    val withdrawCloseShiftMigration = object : Migration(77, 78) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // Existing settings rows receive 0 through DEFAULT, as NOT NULL requires.
            database.execSQL(
                """
                ALTER TABLE settings ADD COLUMN isWithdrawCloseShift INTEGER NOT NULL DEFAULT 0
                """.trimIndent()
            )
        }
    }
}
