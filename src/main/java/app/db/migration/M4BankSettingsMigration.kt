/*
 * Upgrades version 70 to 71 by adding two nullable settings columns, an integer
 * m4BankConnectionType and a text m4BankTerminalIPAddress. Both are null on existing rows.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object M4BankSettingsMigration {
    val migration = object : Migration(70, 71) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE settings ADD COLUMN m4BankConnectionType INTEGER DEFAULT NULL")
            db.execSQL("ALTER TABLE settings ADD COLUMN m4BankTerminalIPAddress TEXT DEFAULT NULL")
        }
    }
}
