/*
 * Upgrades version 44 to 45 in three parts. First, ticket_payment is rebuilt so that paymentSum
 * and paymentSumWithoutChange become amount and amountWithoutChange. Second, a valvoTraOperation
 * table tied to ticket is created. Third, settings gains three nullable soft post device columns.
 * The rebuild copies every old row into the temp table before the old table is dropped, and the
 * temp table can take the ticket_payment name only after the drop.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object TicketPaymentAlfaMigration {
    val migration = object : Migration(44, 45) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // 1. Create the new ticket_payment table structure
            db.execSQL(
                """
                CREATE TABLE temp_ticket_payment (
                    id TEXT PRIMARY KEY NOT NULL, 
                    ticketId TEXT NOT NULL, 
                    paymentType INTEGER NOT NULL, 
                    amount REAL NOT NULL, 
                    amountWithoutChange REAL NOT NULL,
                    FOREIGN KEY(`ticketId`) REFERENCES `ticket`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION 
                )
                """
            )

            // 2. Copy data from old to new table with column mapping
            db.execSQL(
                """
                INSERT OR REPLACE INTO temp_ticket_payment (id, ticketId, paymentType, amount, amountWithoutChange)
                SELECT id, ticketId, paymentType, paymentSum, paymentSumWithoutChange FROM ticket_payment
                """
            )

            // 3. Drop old table
            db.execSQL("DROP TABLE ticket_payment")

            // 4. Rename new table
            db.execSQL("ALTER TABLE temp_ticket_payment RENAME TO ticket_payment")

            // The unique index is built only after the copy, so the copied rows must already hold
            // at most one payment per type for each ticket, or this statement fails.
            db.execSQL(
                """
                CREATE UNIQUE INDEX index_ticket_payment_ticketId_paymentType ON ticket_payment (ticketId, paymentType)
                """
            )

            // 5. Create valvoTraOperation table
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS valvoTraOperation (
                    id TEXT PRIMARY KEY NOT NULL,
                    ticketId TEXT NOT NULL,
                    terminalId TEXT NOT NULL,
                    externalTerminalId TEXT,
                    operationDay INTEGER NOT NULL,
                    transactionNumber TEXT NOT NULL,
                    dateTime INTEGER,
                    merchantName TEXT,
                    authorizationCode TEXT,
                    rrn TEXT,
                    cardholderName TEXT,
                    maskedPan TEXT,
                    FOREIGN KEY (ticketId) REFERENCES ticket(id) 
                )
                """
            )

            // 6. Index for ticketId in valvoTraOperation
            db.execSQL("CREATE INDEX IF NOT EXISTS index_alfa_payment_operation_ticketId ON valvoTraOperation(ticketId)")

            // 7. Add soft post device columns to settings table
            db.execSQL("ALTER TABLE settings ADD COLUMN softPostDeviceSerialNumber TEXT DEFAULT NULL")
            // These three columns are read back by the 45 to 46 migration when it rebuilds
            // settings, so they must exist before that step runs.
            db.execSQL("ALTER TABLE settings ADD COLUMN softPostDeviceModel TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE settings ADD COLUMN softPostDeviceDescription TEXT DEFAULT NULL")
        }
    }
}
