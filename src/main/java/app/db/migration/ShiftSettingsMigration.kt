/*
 * Upgrades version 45 to 46 by rebuilding the shift and settings tables. For each one, a temp
 * table is created, the old rows are copied into it, the old table is dropped and the temp table
 * is renamed, and the steps depend on that order. Shift gains a required cashboxId that references
 * cashbox. Settings gains receipt and label printer columns.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ShiftSettingsMigration : KoinComponent {
    /**
     * This is injected lazily, so Koin must have AppPreferences registered by the time migrate
     * runs.
     */
    private val repository: AppPreferences by inject()
    val migration = object : Migration(45, 46) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS temp_shift (
                    id TEXT PRIMARY KEY NOT NULL,
                    number INTEGER NOT NULL,
                    startDate INTEGER NOT NULL,
                    endDate INTEGER,
                    type INTEGER NOT NULL,
                    cashboxId TEXT NOT NULL,
                    FOREIGN KEY (cashboxId) REFERENCES cashbox(id)
                )
                """
            )

            // Every copied shift row gets this one value as its cashboxId. When the value is null,
            // 0 is bound instead, so the NOT NULL column is still filled.
            val cashboxId = repository.accessToken

            // With OR REPLACE, the last row copied wins for any repeated id.
            db.execSQL(
                """
                INSERT OR REPLACE INTO temp_shift (id, number, startDate, endDate, type, cashboxId)
                SELECT id, number, startDate, endDate, type, ? FROM shift
                """,
                arrayOf<Any?>(cashboxId ?: 0)
            )

            // Dropping shift also removes its old indexes, which is why the four indexes are
            // created again on the renamed table.
            db.execSQL("DROP TABLE shift")
            db.execSQL("ALTER TABLE temp_shift RENAME TO shift")

            db.execSQL("CREATE INDEX IF NOT EXISTS index_shift_number ON shift (number)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_shift_endDate ON shift (endDate)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_shift_type ON shift (type)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_shift_cashboxId ON shift (cashboxId)")

            // The new layout keeps seven old columns and adds a receipt printer group and a label
            // printer group. The label group has no line spacing column.
            db.execSQL("""
                CREATE TABLE temp_settings (
                    id TEXT PRIMARY KEY NOT NULL,     
                    deviceId TEXT NOT NULL, 
                    garroroTerminalAddress TEXT, 
                    torroLorType INTEGER, 
                    softPostDeviceSerialNumber TEXT, 
                    softPostDeviceModel TEXT, 
                    softPostDeviceDescription TEXT, 
                    printerDeviceIdReceipt INTEGER, 
                    paperSizeReceipt INTEGER NOT NULL, 
                    encodingReceipt INTEGER NOT NULL, 
                    pruningPrinterReceipt INTEGER NOT NULL,   
                    lineSpacingReceipt INTEGER NOT NULL, 
                    scrollingLinesReceipt INTEGER NOT NULL, 
                    codePageRuReceipt INTEGER NOT NULL, 
                    codePageKzReceipt INTEGER NOT NULL,   
                    printerDeviceIdLabel INTEGER, 
                    paperSizeLabel INTEGER NOT NULL, 
                    encodingLabel INTEGER NOT NULL, 
                    pruningPrinterLabel INTEGER NOT NULL, 
                    scrollingLinesLabel INTEGER NOT NULL, 
                    codePageRuLabel INTEGER NOT NULL, 
                    codePageKzLabel INTEGER NOT NULL
                )
                """)

            // Only the first seven values come from the old row. Each printer group then gets
            // fixed starting values: device id null, paper size 2, encoding 1, pruning and
            // scrolling 0, code pages 51. The receipt line spacing also starts at 0.
            db.execSQL("""
                INSERT OR REPLACE INTO temp_settings (id, deviceId, garroroTerminalAddress, torroLorType, 
                softPostDeviceSerialNumber, softPostDeviceModel, softPostDeviceDescription,
                printerDeviceIdReceipt, paperSizeReceipt, encodingReceipt, pruningPrinterReceipt, lineSpacingReceipt, 
                scrollingLinesReceipt, codePageRuReceipt, codePageKzReceipt,
                printerDeviceIdLabel, paperSizeLabel, encodingLabel, pruningPrinterLabel, scrollingLinesLabel,
                codePageRuLabel, codePageKzLabel)
                SELECT id, deviceId, garroroTerminalAddress, torroLorType, softPostDeviceSerialNumber,
                softPostDeviceModel, softPostDeviceDescription, null, 2, 1, 0, 0, 0, 51, 51, null, 2, 1, 0, 0, 51, 51 
                FROM settings
                """
            )

            // The rename can only come after this drop, because the settings name stays taken
            // until then.
            db.execSQL("DROP TABLE settings")
            db.execSQL("ALTER TABLE temp_settings RENAME TO settings")
        }
    }
}
