/*
 * Rebuilds bind_device in the 36→37 step so that it gains foreign keys to outlet, warehouse and
 * cashbox. The step creates temp_bind_device and copies each existing row into it with a newly
 * generated id. It then drops the old table, renames the new one into its place and creates its
 * three indexes. The copy goes through a cursor with one insert per row, not an INSERT ... SELECT,
 * because each id comes from DeviceIdGenerator on the Kotlin side.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.DeviceIdGenerator

object BindDeviceMigration {
    private val MIGRATION =
        object : Migration(
            36,
            37,
        ) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                CREATE TABLE IF NOT EXISTS temp_bind_device (
                id TEXT PRIMARY KEY NOT NULL,
                deviceNumber TEXT NOT NULL,
                outletId TEXT NOT NULL,
                warehouseId TEXT NOT NULL,
                cashboxId TEXT,
                FOREIGN KEY (outletId) REFERENCES outlet(id),
                FOREIGN KEY (warehouseId) REFERENCES warehouse(id),
                FOREIGN KEY (cashboxId) REFERENCES cashbox(id))
                """)

                // The use block closes the cursor even when the copy loop throws.
                database.query("SELECT * FROM bind_device").use { cursor ->
                    // Failures while copying rows are ignored; the old table is replaced regardless
                    runCatching {
                        while (cursor.moveToNext()) {
                            // The old id column is never read, so ids are not kept: each copied
                            // row gets a new one.
                            val uuid = DeviceIdGenerator.generateUuid()

                            val columnIndexId = cursor.getColumnIndexOrThrow("deviceNumber")
                            val columnIndexNumber = cursor.getColumnIndexOrThrow("outletId")
                            val columnIndexExtId = cursor.getColumnIndexOrThrow("warehouseId")
                            val columnIndexValue = cursor.getColumnIndexOrThrow("cashboxId")

                            val deviceNumber = cursor.getString(columnIndexId)
                            val outletId = cursor.getString(columnIndexNumber)
                            val warehouseId = cursor.getString(columnIndexExtId)
                            // cashboxId is the only nullable column in the new table, so it is the
                            // only one with an explicit null check.
                            val cashboxId = if (cursor.isNull(columnIndexValue)) null else cursor.getString(columnIndexValue)

                            database.execSQL(
                                """
                                INSERT OR REPLACE INTO temp_bind_device 
                                (id, deviceNumber, outletId, warehouseId, cashboxId)
                                VALUES (?, ?, ?, ?, ?)
                                """,
                                arrayOf(uuid, deviceNumber, outletId, warehouseId, cashboxId)
                            )
                        }
                    }
                }

                database.execSQL("DROP TABLE bind_device")
                database.execSQL("ALTER TABLE temp_bind_device RENAME TO bind_device")

                // The indexes are created after the rename so that they attach to the final table
                // name.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_bind_device_outletId ON bind_device(outletId)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_bind_device_warehouseId ON bind_device(warehouseId)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_bind_device_cashboxId ON bind_device(cashboxId)")
            }
        }

    fun getMigration(): Migration = MIGRATION
}
