/*
 * Adds a nullable customerXin text column to ticket in the 65→66 step, and every existing ticket
 * gets NULL.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object TicketCustomerXinMigration {
    private val MIGRATION =
        object : Migration(
            65,
            66,
        ) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ticket ADD COLUMN customerXin TEXT DEFAULT NULL")
            }
        }

    fun getMigration(): Migration = MIGRATION
}
