/*
 * Rebuilds the posting table during Room's upgrade from version 52 to 53 so that each copied row
 * carries a non-null warehouseId with a foreign key to warehouse. The migration first creates
 * temp_posting with the new structure. It then copies each old posting into it, drops the old
 * table, renames the copy to posting and recreates the indexes, and each step relies on the one
 * before it. The warehouse for a posting comes from a matching facts row when one exists, and
 * otherwise from the warehouseId held in AppPreferences.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object PostingMigration : KoinComponent {
    /**
     * Injected lazily through Koin, so it is resolved on first access, and that access only
     * happens when a posting has no warehouse from facts.
     */
    private val warehouseService: AppPreferences by inject()
    val postingMigration = object : Migration(52, 53) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Создаем временную таблицу с новой структурой
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS temp_posting (
                id TEXT PRIMARY KEY NOT NULL,
                externalId TEXT NOT NULL,
                userId TEXT NOT NULL,
                outletId TEXT NOT NULL,
                inventoryId TEXT,
                createDate INTEGER,
                operationDate INTEGER,
                totalSum INTEGER,
                operationNumber TEXT,
                warehouseId TEXT NOT NULL,
                FOREIGN KEY (userId) REFERENCES user(id),
                FOREIGN KEY (outletId) REFERENCES outlet(id),
                FOREIGN KEY (inventoryId) REFERENCES inventory(id),
                FOREIGN KEY (warehouseId) REFERENCES warehouse(id))
                """
            )

            // Копируем данные из старой таблицы, используя данные из таблицы facts
            // Проверяем, есть ли данные в таблице facts для связи с постингами
            val cursor = database.query(
                """
                SELECT p.*, f.warehouseId as factWarehouseId FROM posting p 
                LEFT JOIN facts f ON p.id = f.operationId
                GROUP BY p.id
                """
            )

            // The LEFT JOIN keeps postings that have no facts rows and gives them a NULL
            // factWarehouseId. GROUP BY p.id collapses postings with several facts rows into one
            // row, and SQLite takes factWarehouseId from one of them, so a posting whose facts
            // name two warehouses gets either one. use closes the cursor even if an insert throws.
            cursor.use {
                while (it.moveToNext()) {
                    // Приоритет: используем warehouseId из таблицы facts, если доступно, иначе из настроек
                    val factWarehouseId = if (cursor.isNull(cursor.getColumnIndexOrThrow("factWarehouseId")))
                        null
                    else
                        cursor.getString(cursor.getColumnIndexOrThrow("factWarehouseId"))

                    // Example: a posting with a facts row in warehouse W1 keeps W1, while every
                    // posting without facts gets the same warehouseId from preferences.
                    val finalWarehouseId = factWarehouseId ?: warehouseService.warehouseId

                    // Nullable numeric columns are checked with isNull first because getLong
                    // cannot yield null, which would turn a missing date or sum into a number.
                    // Columns that are NOT NULL are read directly.
                    database.execSQL(
                        """
                            INSERT INTO temp_posting
                            (id, externalId, userId, outletId, inventoryId, createDate, operationDate, totalSum, 
                            operationNumber, warehouseId)
                            VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
                            """,
                        arrayOf<Any?>(
                            cursor.getString(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("externalId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("userId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("outletId")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("inventoryId")))
                                null
                            else
                                cursor.getString(cursor.getColumnIndexOrThrow("inventoryId")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("createDate")))
                                null
                            else
                                cursor.getLong(cursor.getColumnIndexOrThrow("createDate")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("operationDate")))
                                null
                            else
                                cursor.getLong(cursor.getColumnIndexOrThrow("operationDate")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("totalSum")))
                                null
                            else
                                cursor.getLong(cursor.getColumnIndexOrThrow("totalSum")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("operationNumber")))
                                null
                            else
                                cursor.getString(cursor.getColumnIndexOrThrow("operationNumber")),
                            finalWarehouseId
                        )
                    )
                }
            }

            // Удаляем старую таблицу
            database.execSQL("DROP TABLE posting")

            // Переименовываем временную таблицу в основную
            database.execSQL("ALTER TABLE temp_posting RENAME TO posting")

            // Создаем индексы для таблицы posting
            database.execSQL("CREATE INDEX IF NOT EXISTS index_posting_externalId ON posting(externalId)")
            // Dropping the old posting table also removed its indexes, which frees these names for
            // the renamed table. IF NOT EXISTS turns an existing name into a no-op instead of an
            // error.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_posting_warehouseId ON posting(warehouseId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_posting_userId ON posting(userId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_posting_outletId ON posting(outletId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_posting_inventoryId ON posting(inventoryId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_posting_createDate ON posting(createDate)")
        }
    }
}
