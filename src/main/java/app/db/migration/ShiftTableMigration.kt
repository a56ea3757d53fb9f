/*
 * Adds two nullable columns to settings and moves shift data into a new shift table in the 39→40
 * step. It then drops trinity_work_shift and fiscal_shift.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ShiftTableMigration {
    private val MIGRATION =
        object : Migration(
            39,
            40,
        ) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE settings ADD COLUMN garroroTerminalAddress TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE settings ADD COLUMN torroLorType INTEGER DEFAULT NULL")
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS shift (
                    id TEXT PRIMARY KEY NOT NULL,
                    number INTEGER NOT NULL,
                    startDate INTEGER NOT NULL,
                    endDate INTEGER,
                    type INTEGER NOT NULL
                )
                """)
                // Copies only the most recent fiscal_shift by startDate, mapping numberShift to
                // number and setting type to 1. Older shifts are lost when fiscal_shift is
                // dropped, and an empty fiscal_shift leaves shift empty.
                database.execSQL("""
                INSERT OR REPLACE INTO shift (id, number, startDate, endDate, type)
                SELECT id, numberShift, startDate, endDate, 1 FROM fiscal_shift ORDER BY startDate DESC LIMIT 1
                """)

                database.execSQL("CREATE INDEX IF NOT EXISTS index_shift_number ON shift (number)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_shift_endDate ON shift (endDate)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_shift_type ON shift (type)")
                // These DROP TABLE statements have no IF EXISTS, so the step throws if either
                // table is missing. The copy above has to run before them.
                database.execSQL("DROP TABLE trinity_work_shift")
                database.execSQL("DROP TABLE fiscal_shift")
            }
        }

    fun getMigration(): Migration = MIGRATION
}
