/*
 * Adds a nullable bankCenterCreditRrn column to ticket and a nullable bankCenterCreditTerminalId
 * column to settings in the 64→65 step. Existing rows get NULL.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object TicketBankCreditMigration {
    private val MIGRATION =
        object : Migration(
            64,
            65,
        ) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ticket ADD COLUMN bankCenterCreditRrn TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE settings ADD COLUMN bankCenterCreditTerminalId TEXT DEFAULT NULL")
            }
        }

    fun getMigration(): Migration = MIGRATION
}
