/*
 * Rebuilds the acceptance table so that every row carries a required warehouseId, as Room's step
 * from schema version 55 to 56. A new table is created under a temporary name. Each old row is
 * then copied into it, taking its warehouse from a linked facts row or, when there is none, from
 * the app preferences. Finally the old table is dropped, the new one is renamed into place and its
 * indexes are created.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AcceptanceMigration : KoinComponent {
    /**
     * Koin resolves this lazily on its first read inside migrate, so Koin must already be started
     * when Room runs this migration.
     */
    private val warehouseSession by inject<AppPreferences>()

    /**
     * Room applies this only when it opens a version-55 database that must reach 56. Every column
     * read below must exist in the version-55 acceptance table, because getColumnIndexOrThrow
     * throws on a missing column and aborts the migration.
     */
    val migration = object : Migration(55, 56) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS temp_acceptance (
                id TEXT PRIMARY KEY NOT NULL,
                documentNumber TEXT,
                dateTime INTEGER NOT NULL,
                acceptanceNumber TEXT NOT NULL,
                supplierId TEXT NOT NULL,
                amount INTEGER NOT NULL,
                status INTEGER NOT NULL,
                type INTEGER NOT NULL,
                dayCount INTEGER NOT NULL,
                isWithoutPay INTEGER NOT NULL,
                paymentStatus INTEGER NOT NULL,
                productsAmount INTEGER NOT NULL,
                externalId TEXT NOT NULL,
                warehouseId TEXT NOT NULL,
                FOREIGN KEY (supplierId) REFERENCES supplier(id),
                FOREIGN KEY (warehouseId) REFERENCES warehouse(id))
                """
            )

            // The LEFT JOIN keeps acceptances that have no facts and gives them a NULL
            // factWarehouseId. GROUP BY a.id collapses an acceptance with many facts into one row,
            // and SQLite takes the warehouse from one of those facts without choosing it by any
            // rule: an acceptance with facts in W1 and W2 yields a single row holding either W1 or
            // W2. The alias keeps the joined column apart from the acceptance columns that a.*
            // brings in.
            database.query("""
                SELECT a.*, f.warehouseId as factWarehouseId FROM acceptance a 
                LEFT JOIN facts f ON a.id = f.operationId
                GROUP BY a.id
                """).use { cursor ->
                while (cursor.moveToNext()) {

                    val id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                    // documentNumber is the only nullable column in the new table, so a stored
                    // NULL is kept as null and bound back as NULL.
                    val documentNumber =
                        cursor.getColumnIndexOrThrow("documentNumber").let { index ->
                            if (cursor.isNull(index)) null else cursor.getString(index)
                        }
                    val dateTime = cursor.getLong(cursor.getColumnIndexOrThrow("dateTime"))
                    val acceptanceNumber = cursor.getString(cursor.getColumnIndexOrThrow("acceptanceNumber"))
                    val supplierId = cursor.getString(cursor.getColumnIndexOrThrow("supplierId"))
                    val amount = cursor.getLong(cursor.getColumnIndexOrThrow("amount"))
                    val status = cursor.getInt(cursor.getColumnIndexOrThrow("status"))
                    val type = cursor.getInt(cursor.getColumnIndexOrThrow("type"))
                    val dayCount = cursor.getLong(cursor.getColumnIndexOrThrow("dayCount"))
                    val isWithoutPay =  cursor.getInt(cursor.getColumnIndexOrThrow("isWithoutPay"))
                    val paymentStatus = cursor.getInt(cursor.getColumnIndexOrThrow("paymentStatus"))
                    val productsAmount = cursor.getLong(cursor.getColumnIndexOrThrow("productsAmount"))
                    val externalId = cursor.getString(cursor.getColumnIndexOrThrow("externalId"))
                    // Fall back to the current global warehouse
                    val factWarehouseId =
                        cursor.getColumnIndexOrThrow("factWarehouseId").let { index ->
                            if (cursor.isNull(index)) null else cursor.getString(index)
                        } ?: warehouseSession.warehouseId

                    // factWarehouseId can be null here only if the preference value is null, and
                    // then the NOT NULL warehouseId column rejects the insert and the whole
                    // migration fails. The Long and Int values are bound as SQLite integers.
                    database.execSQL(
                        """
                            INSERT INTO temp_acceptance
                            (id, documentNumber, dateTime, acceptanceNumber, supplierId, amount, status, type, dayCount,
                            isWithoutPay, paymentStatus, productsAmount, externalId, warehouseId)
                            VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
                            """,
                        arrayOf(
                            id,
                            documentNumber,
                            dateTime,
                            acceptanceNumber,
                            supplierId,
                            amount,
                            status,
                            type,
                            dayCount,
                            isWithoutPay,
                            paymentStatus,
                            productsAmount,
                            externalId,
                            factWarehouseId
                        )
                    )
                }
            }

            // The old table must be dropped before the rename, because otherwise the name would
            // clash. Dropping it also removes its indexes, which is why every index is created
            // again below.
            database.execSQL("DROP TABLE acceptance")
            database.execSQL("ALTER TABLE temp_acceptance RENAME TO acceptance")

            // When Room opens the database it checks the migrated table, indexes included, against
            // the entity definition, so these names and the UNIQUE on acceptanceNumber must stay
            // in step with it. The unique index also means that two copied rows sharing an
            // acceptanceNumber make this statement fail.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_supplierId ON acceptance(supplierId)")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_acceptance_acceptanceNumber ON acceptance(acceptanceNumber)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_dateTime ON acceptance(dateTime)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_status ON acceptance(status)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_type ON acceptance(type)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_isWithoutPay ON acceptance(isWithoutPay)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_paymentStatus ON acceptance(paymentStatus)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_externalId ON acceptance(externalId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_warehouseId ON acceptance(warehouseId)")
        }
    }
}
