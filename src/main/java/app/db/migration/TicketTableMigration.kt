/*
 * Rebuilds ticket in the 35→36 step. It creates temp_ticket with the new column set, copies every
 * row across, drops the old table, renames the copy to ticket and indexes type. The only renamed
 * column is fiscalNumberSequance, which becomes numberSequence, and old columns not named in the
 * copy are dropped.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object TicketTableMigration {
    private val MIGRATION =
        object : Migration(
            35,
            36,
        ) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new table declares foreign keys to user and outlet.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS temp_ticket (" +
                        "id TEXT PRIMARY KEY NOT NULL, " +
                        "externalId TEXT NOT NULL, " +
                        "outletId TEXT NOT NULL, " +
                        "fiscalAttribute TEXT, " +
                        "createDate INTEGER, " +
                        "fiscalDate INTEGER, " +
                        "offlineMode INTEGER, " +
                        "numberSequence INTEGER NOT NULL, " +
                        "externalNumberGUID TEXT, " +
                        "discount REAL, " +
                        "priceExtra REAL, " +
                        "ticketSum REAL, " +
                        "receivedSum REAL, " +
                        "changeSum REAL, " +
                        "fiscalShiftsId TEXT, " +
                        "userId TEXT NOT NULL, " +
                        "kkmId TEXT, " +
                        "saleType INTEGER, " +
                        "isReturned INTEGER NOT NULL, " +
                        "garroroTransactionId TEXT, " +
                        "checkOperationResponse TEXT, " +
                        "type INTEGER NOT NULL, " +
                        "FOREIGN KEY (userId) REFERENCES user(id), " +
                        "FOREIGN KEY (outletId) REFERENCES outlet(id) " +
                        ")",
                )

                // The INSERT has no column list, so values go in by position: the 22 selected
                // columns must stay in the same order as the 22 columns declared above. A row
                // whose fiscalNumberSequance or userId is NULL breaks a NOT NULL rule and makes
                // the step throw.
                database.execSQL(
                    "INSERT OR REPLACE INTO temp_ticket \n" +
                        "SELECT id, externalId, outletId, fiscalAttribute, createDate, fiscalDate, offlineMode, \n" +
                        "fiscalNumberSequance, externalNumberGUID, discount, priceExtra, ticketSum, receivedSum, changeSum, \n" +
                        "fiscalShiftsId, userId, kkmId, saleType, isReturned, garroroTransactionId, checkOperationResponse, \n" +
                        "type FROM ticket")

                // Dropping ticket also drops its indexes, so type is indexed again after the
                // rename.
                database.execSQL("DROP TABLE ticket")
                database.execSQL("ALTER TABLE temp_ticket RENAME TO ticket")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_ticket_type ON ticket (type)")
            }
        }

    fun getMigration(): Migration = MIGRATION
}
