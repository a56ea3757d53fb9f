/*
 * Room migration from version 50 to 51 that rebuilds return_supplier with a required warehouseId
 * column and a foreign key to warehouse. Each old return is copied one row at a time through a
 * cursor. Its warehouse comes from the matching facts row when there is one, and otherwise from
 * the warehouse stored in AppPreferences. After the copy the old table is dropped, the temp table
 * takes its name and all indexes are created again, including a unique one on tellaRaNumber.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ReturnSupplierMigration : KoinComponent {
    /**
     * Resolved lazily through Koin on first read, so Koin must be started before this migration
     * runs on a return without a facts row.
     */
    private val warehouseService: AppPreferences by inject()
    val returnSupplierMigration = object : Migration(50, 51) {
        // Runs inside Room's migration, on the thread that opens the database.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Создаем временную таблицу с новой структурой
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS temp_return_supplier (
                id TEXT PRIMARY KEY NOT NULL,
                tellaRaNumber TEXT NOT NULL,
                acceptanceId TEXT,
                userId TEXT NOT NULL,
                amount INTEGER NOT NULL,
                createDate INTEGER NOT NULL,
                operationDate INTEGER NOT NULL,
                externalId TEXT NOT NULL,
                purposeCode TEXT,
                warehouseId TEXT NOT NULL,
                FOREIGN KEY (acceptanceId) REFERENCES acceptance(id),
                FOREIGN KEY (userId) REFERENCES user(id),
                FOREIGN KEY (purposeCode) REFERENCES return_supplier_purpose(code),
                FOREIGN KEY (warehouseId) REFERENCES warehouse(id))
                """
            )

            // Копируем данные из старой таблицы, используя данные из таблицы facts
            // Проверяем, есть ли данные в таблице facts для связи с возвратами
            val cursor = database.query(
                """
                SELECT r.*, f.warehouseId as factWarehouseId FROM return_supplier r 
                LEFT JOIN facts f ON r.id = f.operationId
                GROUP BY r.id
                """
            )

            // use closes the cursor even when an insert throws midway.
            cursor.use {
                // The loop reads columns through cursor, the same object as it.
                while (it.moveToNext()) {
                    // Приоритет: используем warehouseId из таблицы facts, если доступно, иначе из настроек
                    val factWarehouseId = if (cursor.isNull(cursor.getColumnIndexOrThrow("factWarehouseId")))
                        null
                    else
                        cursor.getString(cursor.getColumnIndexOrThrow("factWarehouseId"))

                    // Example: a return whose facts row names warehouse W keeps W; one without
                    // facts gets the warehouse currently saved in preferences.
                    val finalWarehouseId = factWarehouseId ?: warehouseService.warehouseId

                    // Values are bound as arguments, not pasted into the SQL text. acceptanceId
                    // and purposeCode are checked for NULL and passed as null, matching their
                    // nullable columns. amount and the two dates are copied as longs.
                    database.execSQL(
                        """
                            INSERT INTO temp_return_supplier
                            (id, tellaRaNumber, acceptanceId, userId, amount, createDate, operationDate,
                            externalId, purposeCode, warehouseId)
                            VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
                            """,
                        arrayOf<Any?>(
                            cursor.getString(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("tellaRaNumber")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("acceptanceId")))
                                null
                            else
                                cursor.getString(cursor.getColumnIndexOrThrow("acceptanceId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("userId")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("amount")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("createDate")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("operationDate")),
                            cursor.getString(cursor.getColumnIndexOrThrow("externalId")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("purposeCode")))
                                null
                            else
                                cursor.getString(cursor.getColumnIndexOrThrow("purposeCode")),
                            finalWarehouseId
                        )
                    )
                }
            }

            // Удаляем старую таблицу
            database.execSQL("DROP TABLE return_supplier")

            // Переименовываем временную таблицу в основную
            database.execSQL("ALTER TABLE temp_return_supplier RENAME TO return_supplier")

            // Создаем индексы для таблицы return_supplier
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_acceptanceId ON return_supplier(acceptanceId)")
            // These indexes were lost with the dropped table, so each one is created again on the
            // renamed table.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_externalId ON return_supplier(externalId)")

            // Делаем returnSupplierNumber уникальным
            database.execSQL(
                """
                CREATE UNIQUE INDEX IF NOT EXISTS index_return_supplier_tellaRaNumber 
                ON return_supplier(tellaRaNumber)
                """
            )

            // A duplicate tellaRaNumber among the copied rows makes the unique index above fail,
            // and the migration with it.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_userId ON return_supplier(userId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_createDate ON return_supplier(createDate)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_operationDate ON return_supplier(operationDate)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_purposeCode ON return_supplier(purposeCode)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_warehouseId ON return_supplier(warehouseId)")
        }
    }
}
