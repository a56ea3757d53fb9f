/*
 * Upgrades version 71 to 72 by adding nullable torroLorType, transactionId and processId columns
 * and an indexed createDate to ticket_payment. It also adds a nullable valteRenIPAddress column to
 * settings.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object TicketPaymentCashlessMigration {
    val migration = object : Migration(71, 72) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Add new columns to ticket_payment table
            db.execSQL("ALTER TABLE ticket_payment ADD COLUMN torroLorType INTEGER DEFAULT NULL")
            db.execSQL("ALTER TABLE ticket_payment ADD COLUMN transactionId TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE ticket_payment ADD COLUMN processId TEXT DEFAULT NULL")
            // createDate is NOT NULL, so existing payments get 0 as their date value.
            db.execSQL("ALTER TABLE ticket_payment ADD COLUMN createDate INTEGER NOT NULL DEFAULT 0")
            db.execSQL("CREATE INDEX `index_ticket_payment_createDate` ON `ticket_payment` (`createDate`)")

            // Add valteRenIPAddress column to settings table
            db.execSQL("ALTER TABLE settings ADD COLUMN valteRenIPAddress TEXT DEFAULT NULL")
        }
    }
}
