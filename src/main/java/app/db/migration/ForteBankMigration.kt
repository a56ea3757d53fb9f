/*
 * Upgrades version 73 to 74 by adding three nullable text columns: forteBankTerminalId to
 * settings, and forteBankRrn and authCode to ticket. Existing rows get null.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ForteBankMigration {
    val migration = object : Migration(73, 74) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE settings ADD COLUMN forteBankTerminalId TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE ticket ADD COLUMN forteBankRrn TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE ticket ADD COLUMN authCode TEXT DEFAULT NULL")
        }
    }
}
