/*
 * Rebuilds the ticket table during Room's upgrade from version 51 to 52, adding a non-null
 * cashboxId with a foreign key to cashbox. Each old row is read once, its cashbox is resolved, and
 * the row is copied into temp_ticket, while rows with no resolvable cashbox are not copied. After
 * the loop, index_ticket_type is dropped. The old table is then either dropped or kept as
 * old_ticket_52, depending on whether any row was skipped, before temp_ticket becomes ticket and
 * its indexes are created. findCashboxIdFromJson supplies the first choice of cashbox using the
 * shared jsonParser.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.converter.TypeConverters

object TicketMigration {
    /**
     * One converter instance is created with the object and reused for every row's JSON.
     */
    private val jsonParser: TypeConverters = TypeConverters()
    val ticketMigration = object : Migration(51, 52) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Создаем временную таблицу с новой структурой
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS temp_ticket (
                id TEXT PRIMARY KEY NOT NULL,
                externalId TEXT NOT NULL,
                outletId TEXT NOT NULL,
                fiscalAttribute TEXT,
                createDate INTEGER,
                fiscalDate INTEGER,
                offlineMode INTEGER,
                numberSequence INTEGER NOT NULL,
                externalNumberGUID TEXT,
                discount REAL,
                priceExtra REAL,
                ticketSum REAL,
                receivedSum REAL,
                changeSum REAL,
                fiscalShiftsId TEXT,
                userId TEXT NOT NULL,
                kkmId TEXT,
                saleType INTEGER NOT NULL,
                isReturned INTEGER NOT NULL,
                garroroTransactionId TEXT,
                checkOperationResponse TEXT,
                type INTEGER NOT NULL,
                cashboxId TEXT NOT NULL,
                FOREIGN KEY (userId) REFERENCES user(id),
                FOREIGN KEY (outletId) REFERENCES outlet(id),
                FOREIGN KEY (cashboxId) REFERENCES cashbox(id))
                """
            )

            // The LEFT JOIN matches every cashbox of the ticket's outlet, and GROUP BY t.id
            // reduces this to one row per ticket. As a result, factCashboxId is one of that
            // outlet's cashboxes, picked by SQLite, or NULL when the outlet has none.
            val cursor = database.query(
                """
                SELECT t.*, с.id as factCashboxId FROM ticket t
                LEFT JOIN cashbox с ON с.outletId = t.outletId
                GROUP BY t.id
                """
            )

            // Set to false once any ticket is skipped, and after the loop it decides whether the
            // old table may be dropped.
            var isCashboxValid = true
            cursor.use {
                while (it.moveToNext()) {
                    // The cashbox named by uniqueNumber in the stored check response wins, and the
                    // outlet's cashbox from the join is used only as a fallback. Example: a
                    // response whose cashbox uniqueNumber matches a cashbox row uses that row's id
                    // even if the outlet has another cashbox. A ticket with no usable response at
                    // an outlet with no cashbox ends up with null.
                    val cashboxId = findCashboxIdFromJson(
                        database,
                        if (cursor.isNull(cursor.getColumnIndexOrThrow("checkOperationResponse")))
                            null
                        else
                            cursor.getString(cursor.getColumnIndexOrThrow("checkOperationResponse"))
                    )
                        ?: if (!cursor.isNull(cursor.getColumnIndexOrThrow("factCashboxId")))
                            cursor.getString(cursor.getColumnIndexOrThrow("factCashboxId"))
                        else
                            null

                    // cashboxId is NOT NULL in temp_ticket and an empty id names no cashbox, so
                    // such a ticket is left out and the flag records the loss.
                    if (cashboxId.isNullOrEmpty()) {
                        isCashboxValid = false
                        continue
                    }

                    // Nullable columns go through isNull so that NULL is copied as NULL, because
                    // getLong, getInt and getDouble cannot return null. numberSequence, saleType,
                    // isReturned and type are NOT NULL in the new table and are read directly.
                    // checkOperationResponse is copied unchanged.
                    database.execSQL(
                        """
                            INSERT INTO temp_ticket
                            (id, externalId, outletId, fiscalAttribute, createDate, fiscalDate, offlineMode,
                            numberSequence, externalNumberGUID, discount, priceExtra, ticketSum, receivedSum, changeSum, 
                            fiscalShiftsId, userId, kkmId, saleType, isReturned, garroroTransactionId, 
                            checkOperationResponse, type, cashboxId)
                            VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
                            """,
                        arrayOf<Any?>(
                            cursor.getString(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("externalId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("outletId")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("fiscalAttribute")))
                                null
                            else
                                cursor.getString(cursor.getColumnIndexOrThrow("fiscalAttribute")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("createDate")))
                                null
                            else
                                cursor.getLong(cursor.getColumnIndexOrThrow("createDate")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("fiscalDate")))
                                null
                            else
                                cursor.getLong(cursor.getColumnIndexOrThrow("fiscalDate")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("offlineMode")))
                                null
                            else
                                cursor.getInt(cursor.getColumnIndexOrThrow("offlineMode")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("numberSequence")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("externalNumberGUID")))
                                null
                            else
                                cursor.getString(cursor.getColumnIndexOrThrow("externalNumberGUID")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("discount")))
                                null
                            else
                                cursor.getDouble(cursor.getColumnIndexOrThrow("discount")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("priceExtra")))
                                null
                            else
                                cursor.getDouble(cursor.getColumnIndexOrThrow("priceExtra")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("ticketSum")))
                                null
                            else
                                cursor.getDouble(cursor.getColumnIndexOrThrow("ticketSum")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("receivedSum")))
                                null
                            else
                                cursor.getDouble(cursor.getColumnIndexOrThrow("receivedSum")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("changeSum")))
                                null
                            else
                                cursor.getDouble(cursor.getColumnIndexOrThrow("changeSum")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("fiscalShiftsId")))
                                null
                            else
                                cursor.getString(cursor.getColumnIndexOrThrow("fiscalShiftsId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("userId")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("kkmId")))
                                null
                            else
                                cursor.getString(cursor.getColumnIndexOrThrow("kkmId")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("saleType")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("isReturned")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("garroroTransactionId")))
                                null
                            else
                                cursor.getString(cursor.getColumnIndexOrThrow("garroroTransactionId")),
                            if (cursor.isNull(cursor.getColumnIndexOrThrow("checkOperationResponse")))
                                null
                            else
                                cursor.getString(cursor.getColumnIndexOrThrow("checkOperationResponse")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                            cashboxId
                        )
                    )
                }
            }
            // Dropping the old index frees its name before the old table may be renamed, so the
            // index_ticket_type created below attaches to the new table. Without IF EXISTS, this
            // statement throws if the version 51 schema lacks the index.
            database.execSQL("DROP INDEX index_ticket_type")

            // Если для части чеков кассу определить не удалось, старая таблица сохраняется
            if(isCashboxValid) {
                // Every ticket was copied, so dropping the original loses no rows.
                database.execSQL("DROP TABLE ticket")
            } else {
                // Some tickets were skipped, so the original table, skipped rows included, is kept
                // under this name instead of being deleted.
                database.execSQL("ALTER TABLE ticket RENAME TO old_ticket_52")
            }

            // This rename succeeds only because the old table has already left the name ticket,
            // either by the drop or by the rename.
            database.execSQL("ALTER TABLE temp_ticket RENAME TO ticket")

            // Created after the rename so that each index is built on the new ticket table.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_ticket_outletId ON ticket(outletId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_ticket_userId ON ticket(userId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_ticket_saleType ON ticket(saleType)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_ticket_type ON ticket(type)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_ticket_cashboxId ON ticket(cashboxId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_ticket_createDate ON ticket(createDate)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_ticket_externalId ON ticket(externalId)")
        }
    }

    /**
     * Returns the id of the cashbox whose uniqueNumber equals the one in the parsed check
     * response. It returns null when parsing yields nothing, when the response lacks a cashbox or
     * uniqueNumber, or when no cashbox row matches.
     */
    private fun findCashboxIdFromJson(
        database: SupportSQLiteDatabase,
        json: String?
    ): String? {
        val cashboxUniqueNumber =
            jsonParser.jsonToCheckOperation(json)?.cashbox?.uniqueNumber
                ?: return null

        // Only the first matching row counts, because the loop returns on its first pass, and use
        // still closes the cursor on that return.
        database.query(
            """
                SELECT c.id FROM cashbox c WHERE c.uniqueNumber = ?
                """.trimIndent(),
            arrayOf(cashboxUniqueNumber)
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val index = cursor.getColumnIndexOrThrow("id")
                return if (cursor.isNull(index))
                    null
                else
                    cursor.getString(index)
            }
        }
        // Reached only when the query returned no rows.
        return null
    }
}
