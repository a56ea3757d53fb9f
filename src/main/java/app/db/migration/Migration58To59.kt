/*
 * Rebuilds ticket, ticket_item and ticket_payment by reading each old row through a cursor and
 * inserting it into a temp table. Along the way some columns are renamed and others are derived;
 * for example, the ticket's cashbox and OFD fields are parsed out of the JSON text stored in
 * checkOperationResponse. ticket is rebuilt first because the new item and payment tables declare
 * foreign keys to ticket. At the end a column is added to synchronization and a preference flag is
 * set through the Koin-injected AppPreferences, so Koin has to be started before Room runs this.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import kz.soldanor.trinity.payment.model.CheckOperation
import app.util.AppPreferences
import app.util.DeviceIdGenerator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The object implements KoinComponent so that by inject() works. The lookup is lazy and only
 * happens when the field is first read, at the end of migrate.
 */
object Migration58To59 : KoinComponent {
    /**
     * Despite its name, this field holds app preferences, not the SQLite database passed to
     * migrate.
     */
    private val database: AppPreferences by inject()

    val migration = object : Migration(58, 59) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // ticket
            db.execSQL("""
                CREATE TABLE `temp_ticket` (
                    `id` TEXT NOT NULL, 
                    `externalId` TEXT NOT NULL, 
                    `cashboxId` TEXT NOT NULL, 
                    `userId` TEXT NOT NULL, 
                    `createDate` INTEGER NOT NULL, 
                    `type` INTEGER NOT NULL, 
                    `numberSequence` INTEGER NOT NULL, 
                    `externalNumberGUID` TEXT NOT NULL, 
                    `totalAmount` REAL NOT NULL, 
                    `acceptedAmount` REAL NOT NULL, 
                    `returnAmount` REAL NOT NULL, 
                    `saleType` INTEGER NOT NULL, 
                    `rowStatus` INTEGER NOT NULL, 
                    `discount` REAL, 
                    `fiscalShiftId` TEXT, 
                    `fiscalDate` INTEGER, 
                    `fiscalAttribute` TEXT, 
                    `kkmId` TEXT, 
                    `garroroTransactionId` TEXT, 
                    `cashboxAddress` TEXT, 
                    `cashboxRegistrationNumber` TEXT, 
                    `cashboxIdentityNumber` TEXT, 
                    `url` TEXT, 
                    `ofdName` TEXT, 
                    `ofdUrl` TEXT, 
                    PRIMARY KEY(`id`), 
                    FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , 
                    FOREIGN KEY(`cashboxId`) REFERENCES `cashbox`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION
                )
                """
            )
            // A default Gson instance is enough to map the stored JSON onto CheckOperation.
            val gson: Gson = GsonBuilder().create()
            // Old columns are looked up by name with getColumnIndexOrThrow, so a column missing
            // from the old ticket table throws IllegalArgumentException and aborts the upgrade.
            db.query("SELECT * FROM ticket as migration59_ticket").use { cursor ->
                while (cursor.moveToNext()) {
                    // Gson returns null when the column is SQL NULL, and the ?. chains below then
                    // write NULL into all six cashbox/OFD columns. Malformed JSON makes Gson throw
                    // JsonSyntaxException, which aborts the upgrade.
                    val checkOperationResponse = gson.fromJson(
                        cursor.getString(cursor.getColumnIndexOrThrow("checkOperationResponse")),
                        CheckOperation::class.java
                    )
                    // rowStatus is written as the literal 0, so there are 24 placeholders for 25
                    // columns, and the argument array must have exactly 24 entries in column
                    // order. Several old columns are renamed on the way: ticketSum goes to
                    // totalAmount, receivedSum to acceptedAmount, changeSum to returnAmount and
                    // fiscalShiftsId to fiscalShiftId. Every value is read as a string; SQLite's
                    // column affinity turns numeric text back into numbers, so "12.5" is stored in
                    // totalAmount as the REAL 12.5.
                    db.execSQL(
                        """
                                INSERT INTO temp_ticket (
                                    "id", "externalId", "cashboxId", "userId", "createDate", "type", "numberSequence", 
                                    "externalNumberGUID", "totalAmount", "acceptedAmount", "returnAmount", "saleType", 
                                    "rowStatus", "discount", "fiscalShiftId", "fiscalDate", "fiscalAttribute", "kkmId",
                                    "garroroTransactionId", "cashboxAddress", "cashboxRegistrationNumber", 
                                    "cashboxIdentityNumber", "url", "ofdName", "ofdUrl"
                                )
                                VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
                                """,
                        arrayOf<Any?>(
                            cursor.getString(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("externalId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("cashboxId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("userId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("createDate")),
                            cursor.getString(cursor.getColumnIndexOrThrow("type")),
                            cursor.getString(cursor.getColumnIndexOrThrow("numberSequence")),
                            cursor.getString(cursor.getColumnIndexOrThrow("externalNumberGUID")),
                            cursor.getString(cursor.getColumnIndexOrThrow("ticketSum")),
                            cursor.getString(cursor.getColumnIndexOrThrow("receivedSum")),
                            cursor.getString(cursor.getColumnIndexOrThrow("changeSum")),
                            cursor.getString(cursor.getColumnIndexOrThrow("saleType")),
                            // rowStatus
                            cursor.getString(cursor.getColumnIndexOrThrow("discount")),
                            cursor.getString(cursor.getColumnIndexOrThrow("fiscalShiftsId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("fiscalDate")),
                            cursor.getString(cursor.getColumnIndexOrThrow("fiscalAttribute")),
                            cursor.getString(cursor.getColumnIndexOrThrow("kkmId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("garroroTransactionId")),
                            checkOperationResponse?.cashbox?.address,
                            checkOperationResponse?.cashbox?.registrationNumber,
                            checkOperationResponse?.cashbox?.identityNumber,
                            checkOperationResponse?.ticketUrl,
                            checkOperationResponse?.cashbox?.ofd?.name,
                            checkOperationResponse?.cashbox?.ofd?.host
                        )
                    )
                }
            }
            // The old table is dropped only after the use block has closed the cursor that was
            // reading it.
            db.execSQL("DROP TABLE ticket")
            db.execSQL("ALTER TABLE temp_ticket RENAME TO ticket")
            db.execSQL("CREATE INDEX `index_ticket_cashboxId` ON `ticket` (`cashboxId`)")
            db.execSQL("CREATE INDEX `index_ticket_createDate` ON `ticket` (`createDate`)")
            db.execSQL("CREATE INDEX `index_ticket_externalId` ON `ticket` (`externalId`)")
            db.execSQL("CREATE INDEX `index_ticket_saleType` ON `ticket` (`saleType`)")
            db.execSQL("CREATE INDEX `index_ticket_type` ON `ticket` (`type`)")
            db.execSQL("CREATE INDEX `index_ticket_userId` ON `ticket` (`userId`)")


            // ticket_item
            db.execSQL("""
                CREATE TABLE `temp_ticket_item` (
                    `id` TEXT NOT NULL, 
                    `externalId` TEXT NOT NULL, 
                    `catalogProductId` TEXT NOT NULL, 
                    `ticketId` TEXT NOT NULL, 
                    `count` REAL NOT NULL, 
                    `price` REAL NOT NULL, 
                    `mark` TEXT, 
                    PRIMARY KEY(`id`), 
                    FOREIGN KEY(`catalogProductId`) REFERENCES `catalog_product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , 
                    FOREIGN KEY(`ticketId`) REFERENCES `ticket`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION 
                )    
                """
            )
            // Each old ticket_item row is copied one to one into all seven columns. The new
            // table's foreign key points at the rebuilt ticket table, so a row's ticketId must
            // match a ticket id copied above.
            db.query("SELECT * FROM ticket_item as migration59_ticket_item").use { cursor ->
                while (cursor.moveToNext()) {
                    db.execSQL(
                        """
                            INSERT INTO temp_ticket_item (
                                "id", "externalId", "catalogProductId", "ticketId", "count", "price", "mark"
                            ) 
                            VALUES (?, ?, ?, ?, ?, ?, ?)    
                            """,
                        arrayOf<Any?>(
                            cursor.getString(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("externalId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("catalogProductId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("ticketId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("count")),
                            cursor.getString(cursor.getColumnIndexOrThrow("price")),
                            cursor.getString(cursor.getColumnIndexOrThrow("mark"))
                        )
                    )
                }
            }

            // ticket_item is dropped only after its cursor is closed, and temp_ticket_item then
            // takes over its name.
            db.execSQL("DROP TABLE ticket_item")
            db.execSQL("ALTER TABLE temp_ticket_item RENAME TO ticket_item")

            // ticket_payment
            db.execSQL("""
                CREATE TABLE `temp_ticket_payment` (
                    `id` TEXT NOT NULL, 
                    `externalId` TEXT NOT NULL, 
                    `ticketId` TEXT NOT NULL, 
                    `paymentType` INTEGER NOT NULL, 
                    `amount` REAL NOT NULL, 
                    `amountWithoutChange` REAL NOT NULL, 
                    PRIMARY KEY(`id`), 
                    FOREIGN KEY(`ticketId`) REFERENCES `ticket`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION 
                )    
                """
            )
            // The old externalId is not copied: each payment row gets a fresh value from
            // DeviceIdGenerator.generateUuid(), so the same old row gets a different externalId
            // every time this code runs.
            db.query("SELECT * FROM ticket_payment as migration59_ticket_payment").use { cursor ->
                while (cursor.moveToNext()) {
                    db.execSQL(
                        """
                            INSERT INTO temp_ticket_payment (
                                "id", "externalId", "ticketId", "paymentType", "amount", "amountWithoutChange"
                            ) 
                            VALUES (?, ?, ?, ?, ?, ?)    
                            """,
                        arrayOf<Any?>(
                            cursor.getString(cursor.getColumnIndexOrThrow("id")),
                            DeviceIdGenerator.generateUuid(),
                            cursor.getString(cursor.getColumnIndexOrThrow("ticketId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("paymentType")),
                            cursor.getString(cursor.getColumnIndexOrThrow("amount")),
                            cursor.getString(cursor.getColumnIndexOrThrow("amountWithoutChange"))
                        )
                    )
                }
            }

            // ticket_payment is dropped after its cursor closes, and temp_ticket_payment then
            // takes over its name.
            db.execSQL("DROP TABLE ticket_payment")
            db.execSQL("ALTER TABLE temp_ticket_payment RENAME TO ticket_payment")
            // This index allows at most one payment per (ticketId, paymentType). It is created
            // after the copy, so it fails if the copied payments already repeat a pair.
            db.execSQL("""
                CREATE UNIQUE INDEX `index_ticket_payment_ticketId_paymentType` 
                    ON `ticket_payment` (`ticketId`, `paymentType`)    
                """
            )


            // synchronization
            db.execSQL("ALTER TABLE synchronization ADD COLUMN ticket TEXT DEFAULT NULL")

            // The ALTER just above leaves ticket NULL in every existing synchronization row;
            // Migration60To61 later changes status on rows where it is set. The flag written here
            // goes to app preferences, not to the SQLite database.
            database.setNotificationsEnabled(true)
        }
    }
}
