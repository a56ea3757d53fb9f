/*
 * Rebuilds the writeoff table for Room's step from schema version 53 to 54, so that each row has a
 * required warehouseId. Rows are copied from the old table into a temporary one. Each takes its
 * warehouse from a linked facts row or, when there is none, from the injected preferences. After
 * the copy the old table is dropped, the new one is renamed and its indexes are rebuilt. The
 * preferences object is the only state outside the database that the copy reads.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object WriteoffMigration : KoinComponent {
    /**
     * Koin resolves this lazily on its first access inside migrate, so Koin must be started before
     * Room upgrades the database.
     */
    private val warehouseSession by inject<AppPreferences>()

    val migration = object : Migration(53, 54) {
        // The new table keeps every old column and adds warehouseId as NOT NULL. It has foreign
        // keys to user, outlet, inventory, writeoff_purpose and warehouse. inventoryId and
        // purposeCode stay nullable, so a writeoff without them still copies.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Create new table with warehouseId
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS temp_writeoff (
                id TEXT PRIMARY KEY NOT NULL,
                userId TEXT NOT NULL,
                outletId TEXT NOT NULL,
                inventoryId TEXT,
                createDate INTEGER,
                operationDate INTEGER,
                purposeCode TEXT,
                comment TEXT,
                totalSum INTEGER,
                operationNumber TEXT,
                externalId TEXT NOT NULL,
                warehouseId TEXT NOT NULL,
                FOREIGN KEY (userId) REFERENCES user(id),
                FOREIGN KEY (outletId) REFERENCES outlet(id),
                FOREIGN KEY (inventoryId) REFERENCES inventory(id),
                FOREIGN KEY (purposeCode) REFERENCES writeoff_purpose(code),
                FOREIGN KEY (warehouseId) REFERENCES warehouse(id))
                """
            )

            // Get Writeoff with one warehouse Id
            database.query("""
                SELECT w.*, f.warehouseId as factWarehouseId FROM writeoff w 
                LEFT JOIN facts f ON w.id = f.operationId
                GROUP BY w.id
                """).use { cursor ->
                while (cursor.moveToNext()) {

                    // The LEFT JOIN keeps writeoffs that have no facts, and GROUP BY w.id leaves
                    // one row per writeoff. A writeoff with facts in two warehouses gets one of
                    // those ids, picked by SQLite, not both. getColumnIndexOrThrow makes the
                    // migration fail if the old table lacks any column named here.
                    val id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                    val userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"))
                    val outletId = cursor.getString(cursor.getColumnIndexOrThrow("outletId"))
                    // Each nullable column goes through isNull so that NULL survives the copy,
                    // instead of the integer columns picking up whatever getLong returns for NULL.
                    val inventoryId = cursor.getColumnIndexOrThrow("inventoryId").let { index ->
                        if (cursor.isNull(index)) null else cursor.getString(index)
                    }
                    val createDate = cursor.getColumnIndexOrThrow("createDate").let { index ->
                        if (cursor.isNull(index)) null else cursor.getLong(index)
                    }
                    val operationDate = cursor.getColumnIndexOrThrow("operationDate").let { index ->
                        if (cursor.isNull(index)) null else cursor.getLong(index)
                    }
                    val purposeCode = cursor.getColumnIndexOrThrow("purposeCode").let { index ->
                        if (cursor.isNull(index)) null else cursor.getString(index)
                    }
                    val comment = cursor.getColumnIndexOrThrow("comment").let { index ->
                        if (cursor.isNull(index)) null else cursor.getString(index)
                    }
                    val totalSum = cursor.getColumnIndexOrThrow("totalSum").let { index ->
                        if (cursor.isNull(index)) null else cursor.getLong(index)
                    }
                    val operationNumber = cursor.getColumnIndexOrThrow("operationNumber").let { index ->
                        if (cursor.isNull(index)) null else cursor.getString(index)
                    }
                    // externalId is read with no NULL check because its new column is NOT NULL.
                    // The same holds for the fallback warehouse below: if its preference value is
                    // null, the insert fails and the migration aborts.
                    val externalId = cursor.getString(cursor.getColumnIndexOrThrow("externalId"))

                    // Get warehouseId or set from current global warehouse
                    val factWarehouseId = cursor.getColumnIndexOrThrow("factWarehouseId").let { index ->
                        if (cursor.isNull(index)) null else cursor.getString(index)
                    } ?: warehouseSession.warehouseId

                    // Insert into temp table
                    database.execSQL(
                        """
                            INSERT INTO temp_writeoff
                            (id, userId, outletId, inventoryId, createDate, operationDate, purposeCode, comment, 
                            totalSum, operationNumber, externalId, warehouseId)
                            VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
                            """,
                        arrayOf(
                            id,
                            userId,
                            outletId,
                            inventoryId,
                            createDate,
                            operationDate,
                            purposeCode,
                            comment,
                            totalSum,
                            operationNumber,
                            externalId,
                            factWarehouseId
                        )
                    )
                }
            }

            // Replace old table with temp table
            database.execSQL("DROP TABLE writeoff")
            // This runs after the old table is dropped, so the name is free. The drop also removed
            // the old indexes, which is why they are created again below.
            database.execSQL("ALTER TABLE temp_writeoff RENAME TO writeoff")

            // Create index
            database.execSQL("CREATE INDEX IF NOT EXISTS index_writeoff_userId ON writeoff(userId)")
            // When Room opens the database it compares the migrated table, indexes included, with
            // the entity definition, so these index names must stay in step with it.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_writeoff_outletId ON writeoff(outletId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_writeoff_inventoryId ON writeoff(inventoryId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_writeoff_purposeCode ON writeoff(purposeCode)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_writeoff_externalId ON writeoff(externalId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_writeoff_warehouseId ON writeoff(warehouseId)")
        }
    }
}
