/*
 * Rebuilds the inventory table for Room's step from schema version 54 to 55, so that each row
 * carries a required warehouseId found through its outlet. A temporary table is created, and every
 * old row whose outlet maps to a warehouse is copied into it. Indexes are built on the temporary
 * table, and it is then renamed to inventory. A flag set during the copy decides whether the old
 * table is dropped or kept as old_inventory_55, so rows left out of the copy are not lost.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object InventoryMigration {

    val migration = object : Migration(54, 55) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS temp_inventory (
                id TEXT PRIMARY KEY NOT NULL,
                outletId TEXT NOT NULL,                
                userId TEXT NOT NULL,
                externalNumberGUID TEXT,
                createDate INTEGER,
                reason TEXT,
                totalFact INTEGER,
                totalAccounting INTEGER,
                deviation INTEGER,
                status TEXT,
                isEditable INTEGER,
                orderNumber TEXT NOT NULL,
                warehouseId TEXT NOT NULL,
                FOREIGN KEY (userId) REFERENCES user(id),
                FOREIGN KEY (outletId) REFERENCES outlet(id),
                FOREIGN KEY (warehouseId) REFERENCES warehouse(id))
                """)

            // This stays true only while every row has found a warehouse; a single skipped row
            // turns it false for the rest of the migration.
            var isHaveWarehouseId = true

            // The warehouse is matched by outletId. GROUP BY i.id keeps one row per inventory:
            // when an outlet has two warehouses, SQLite returns one of them instead of a duplicate
            // inventory row. An outlet with no warehouse yields a NULL warehouseId through the
            // LEFT JOIN.
            database.query("""
                SELECT i.*, w.id as warehouseId FROM inventory i 
                LEFT JOIN warehouse w ON w.outletId = i.outletId
                GROUP BY i.id 
                """).use { cursor ->
                while (cursor.moveToNext()) {
                    // This is read before any other column, so rows without a warehouse are left
                    // out early. The check below treats an empty string the same as NULL.
                    val warehouseId= cursor.getColumnIndexOrThrow("warehouseId").let { index ->
                        if (cursor.isNull(index)) null else cursor.getString(index)
                    }
                    // Rows without a warehouse are skipped; the old table is then kept aside
                    if(warehouseId.isNullOrEmpty()){
                        isHaveWarehouseId = false
                        continue
                    }

                    val id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                    val userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"))
                    val outletId = cursor.getString(cursor.getColumnIndexOrThrow("outletId"))
                    // The nullable columns are read through isNull so that a stored NULL is bound
                    // back as NULL, not as whatever getLong or getInt returns for NULL.
                    val createDate = cursor.getColumnIndexOrThrow("createDate").let { index ->
                        if (cursor.isNull(index)) null else cursor.getLong(index)
                    }
                    val externalNumberGUID =
                        cursor.getColumnIndexOrThrow("externalNumberGUID").let { index ->
                            if (cursor.isNull(index)) null else cursor.getString(index)
                        }
                    val reason = cursor.getColumnIndexOrThrow("reason").let { index ->
                        if (cursor.isNull(index)) null else cursor.getString(index)
                    }
                    val totalFact = cursor.getColumnIndexOrThrow("totalFact").let { index ->
                        if (cursor.isNull(index)) null else cursor.getLong(index)
                    }
                    val totalAccounting =
                        cursor.getColumnIndexOrThrow("totalAccounting").let { index ->
                            if (cursor.isNull(index)) null else cursor.getLong(index)
                        }
                    val deviation = cursor.getColumnIndexOrThrow("deviation").let { index ->
                        if (cursor.isNull(index)) null else cursor.getLong(index)
                    }
                    val status = cursor.getColumnIndexOrThrow("status").let { index ->
                        if (cursor.isNull(index)) null else cursor.getString(index)
                    }
                    val isEditable = cursor.getColumnIndexOrThrow("isEditable").let { index ->
                        if (cursor.isNull(index)) null else cursor.getInt(index)
                    }
                    // orderNumber is read without a NULL check because its new column is NOT NULL.
                    // A NULL here makes the insert fail and aborts the migration.
                    val orderNumber = cursor.getString(cursor.getColumnIndexOrThrow("orderNumber"))

                    // The columns are named in the INSERT, so their order only has to match the
                    // argument array, not the CREATE statement above.
                    database.execSQL(
                        """
                                INSERT INTO temp_inventory
                                (id, userId, outletId, createDate, externalNumberGUID, reason, totalFact, 
                                totalAccounting, deviation, status, isEditable, orderNumber, warehouseId)
                                VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
                                """,
                        arrayOf(
                            id,
                            userId,
                            outletId,
                            createDate,
                            externalNumberGUID,
                            reason,
                            totalFact,
                            totalAccounting,
                            deviation,
                            status,
                            isEditable,
                            orderNumber,
                            warehouseId
                        )
                    )

                }
            }
            // These indexes are created while the table is still temp_inventory, and they keep
            // these names after the rename below. The finished inventory table therefore carries
            // index names that start with index_temp_inventory.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_temp_inventory_outletId ON temp_inventory(outletId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_temp_inventory_userId ON temp_inventory(userId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_temp_inventory_createDate ON temp_inventory(createDate)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_temp_inventory_status ON temp_inventory(status)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_temp_inventory_warehouseId ON temp_inventory(warehouseId)")

            // Dropping the old table frees the name inventory for the rename. When a row was
            // skipped, the old table is renamed instead, which also frees the name while keeping
            // every original row, the skipped ones included, in old_inventory_55.
            if(isHaveWarehouseId){
                database.execSQL("DROP TABLE inventory")
            } else {
                database.execSQL("ALTER TABLE inventory RENAME TO old_inventory_55")
            }
            database.execSQL("ALTER TABLE temp_inventory RENAME TO inventory")
        }
    }
}
