/*
 * Upgrades version 69 to 70 by adding three nullable settings columns: garvelinTerminalIPAddress
 * as text, and garvelinConnectionType and garvelinDeviceId as integers. All are null on existing
 * rows.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object GarvelinSettingsMigration {
    val migration = object : Migration(69, 70) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE settings ADD COLUMN garvelinTerminalIPAddress TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE settings ADD COLUMN garvelinConnectionType INTEGER DEFAULT NULL")
            db.execSQL("ALTER TABLE settings ADD COLUMN garvelinDeviceId INTEGER DEFAULT NULL")
        }
    }
}
