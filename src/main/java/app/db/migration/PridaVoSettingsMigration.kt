/*
 * Upgrades version 72 to 73 by adding four nullable text columns to settings: pridaVoAccessToken,
 * pridaVoRefreshToken, pridaVoIPAdress and pridaVoName. Existing rows get null.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object PridaVoSettingsMigration {
    val migration = object : Migration(72, 73) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE settings ADD COLUMN pridaVoAccessToken TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE settings ADD COLUMN pridaVoRefreshToken TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE settings ADD COLUMN pridaVoIPAdress TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE settings ADD COLUMN pridaVoName TEXT DEFAULT NULL")
        }
    }
}
