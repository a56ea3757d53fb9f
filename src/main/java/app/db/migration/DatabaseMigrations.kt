/*
 * Moves the app's Room database schema forward from version 9 to version 33, one step at a time,
 * with one Migration object for each pair of consecutive versions and a getter that exposes each
 * one. Each migrate body sends raw SQL through SupportSQLiteDatabase.execSQL in a fixed order.
 * Small changes use ALTER TABLE ADD COLUMN with a default value. Changes that SQLite's ALTER TABLE
 * cannot express, such as new foreign keys, removed columns or a changed key, use a rebuild:
 * create a temp table, copy the rows, drop the old table, rename the temp table, then recreate the
 * indexes. Several defaults are computed at run time through TypeConverters, so the stored
 * integers match what the converters produce. Each step assumes the columns left by the previous
 * step, so the steps only work when applied in version order.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.converter.TypeConverters
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.warehouse.domain.model.WarehouseType
import java.util.GregorianCalendar

/**
 * A stateless holder. Every Migration is a private val that is built once when the object is first
 * accessed. Callers reach each one only through the getXToY functions at the end.
 */
object DatabaseMigrations {

    /**
     * Rebuilds return_supplier so that it gets foreign keys to acceptance and user. SQLite cannot
     * add foreign keys to an existing table, so the whole table is copied.
     */
    private val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column list must match the column list in the INSERT below. The temp name must
            // not clash with any existing table, or CREATE IF NOT EXISTS would reuse that table
            // silently.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS temp_table_name (
                    id TEXT PRIMARY KEY NOT NULL,
                    tellaRaNumber TEXT NOT NULL,
                    acceptanceId TEXT,
                    userId TEXT NOT NULL,
                    amount INTEGER NOT NULL,
                    createDate INTEGER NOT NULL,
                    operationDate INTEGER NOT NULL,
                    externalId TEXT NOT NULL,
                    FOREIGN KEY (acceptanceId) REFERENCES acceptance(id),
                    FOREIGN KEY (userId) REFERENCES user(id)
                )""".trimIndent()
            )
            // The columns are named explicitly on both sides, so the copy does not depend on the
            // column order of the old table. OR REPLACE means a later row that conflicts on id
            // overwrites an earlier one instead of aborting the migration.
            database.execSQL(
                """INSERT OR REPLACE INTO temp_table_name (id, tellaRaNumber, acceptanceId,
                    userId, amount, createDate,
                    operationDate, externalId)
                select id, tellaRaNumber, acceptanceId,
                userId, amount, createDate,
                operationDate, externalId from return_supplier""".trimIndent()
            )
            // The old table is dropped only after the copy has finished, so the data lives in
            // temp_table_name for the moment. The rename then gives the new table the name the
            // entity expects.
            database.execSQL("DROP TABLE return_supplier")
            database.execSQL("ALTER TABLE temp_table_name RENAME TO return_supplier")
            // Dropping return_supplier also dropped its indexes, so they are recreated under the
            // names Room expects for this entity. If they were missing, Room's schema check after
            // migration would fail.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_id ON return_supplier (id)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_acceptanceId ON return_supplier (acceptanceId)")
            // This is a unique index, so creating it fails if any two copied rows share a
            // tellaRaNumber. When that happens, the whole migrate call throws.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_return_supplier_tellaRaNumber ON return_supplier (tellaRaNumber)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_externalId ON return_supplier (externalId)")
        }
    }

    /**
     * Adds an integer type to catalog items and units of measure, seeds two measure rows, then
     * rebuilds catalog_product so that its foreign keys include the new layout.
     */
    private val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Measure, CatalogProduct
            database.execSQL("ALTER TABLE catalog_product ADD COLUMN type INTEGER NOT NULL DEFAULT ${TypeConverters().catalogItemTypeToInt(CatalogItemType.PRODUCT)}")
            // SQLite only allows ADD COLUMN with NOT NULL when a non-null default is given. The
            // default is whatever integer TypeConverters produces for PRODUCT, so existing rows
            // read back the way the converter writes PRODUCT.
            database.execSQL("ALTER TABLE measure ADD COLUMN type INTEGER NOT NULL DEFAULT ${TypeConverters().catalogItemTypeToInt(CatalogItemType.PRODUCT)}")

            // OR REPLACE replaces any existing measure row that conflicts on a key or unique
            // column. The type value is written as quoted text, and SQLite's INTEGER affinity
            // stores it as an integer because the text is numeric. This row gets the SERVICE
            // value.
            database.execSQL(
                """INSERT OR REPLACE INTO measure (code, name, nameEn, nameKk,
                    externalId, type)
                    VALUES ('5114', 'Услуга', 'Услуга',
                     'Қызмет', 'E2E68EF4-5BC5-4DCB-99F1-36FAE11D8AAA',
                     '${TypeConverters().catalogItemTypeToInt(CatalogItemType.SERVICE)}')""".trimIndent()
            )
            // Seeds a second measure row in the same way. This one gets the PRODUCT type value.
            database.execSQL(
                """INSERT OR REPLACE INTO measure (code, name, nameEn, nameKk,
                    externalId, type)
                    VALUES ('112', 'л', 'л',
                     'л', 'E2E68EF4-5BC5-4ERB-99F1-36FAE11D8AAA',
                     '${TypeConverters().catalogItemTypeToInt(CatalogItemType.PRODUCT)}')""".trimIndent()
            )


            // This index is created after both seed rows are inserted. The order does not matter
            // for correctness; the index only speeds up lookups by type.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_measure_type ON measure (type)")

            // Has the same columns as catalog_product after the ADD COLUMN above, with type last.
            // The foreign keys reference measure by both code and externalId, plus
            // central_classifier and store.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS catalog_product_temp (
                    id TEXT PRIMARY KEY NOT NULL,
                    name TEXT NOT NULL,
                    nameEn TEXT NOT NULL,
                    nameKk TEXT NOT NULL,
                    shortCode TEXT NOT NULL,
                    unitCode TEXT NOT NULL,
                    unitExternalId TEXT NOT NULL,
                    lordeNixCode TEXT,
                    storeId INTEGER,
                    externalId TEXT NOT NULL,
                    type INTEGER NOT NULL
,                   FOREIGN KEY (lordeNixCode) REFERENCES central_classifier(code),
                    FOREIGN KEY (unitCode) REFERENCES measure(code),
                    FOREIGN KEY (unitExternalId) REFERENCES measure(externalId),
                    FOREIGN KEY (storeId) REFERENCES store(id)
                )""".trimIndent()
            )
            // SELECT * copies the columns by position. This only works because the temp table
            // lists the columns in the same order as catalog_product, with type appended last by
            // the ADD COLUMN earlier in this step.
            database.execSQL("INSERT OR REPLACE INTO catalog_product_temp SELECT * FROM catalog_product")
            // Drop, then rename. The rename takes over the name, and the indexes below replace the
            // ones that were lost with the dropped table.
            database.execSQL("DROP TABLE catalog_product")
            database.execSQL("ALTER TABLE catalog_product_temp RENAME TO catalog_product")
            // shortCode is unique, so duplicate shortCodes in the copied rows make this statement
            // throw and abort the step.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_catalog_product_shortCode ON catalog_product (shortCode)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_name ON catalog_product (name)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_nameEn ON catalog_product (nameEn)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_nameKk ON catalog_product (nameKk)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_unitCode ON catalog_product (unitCode)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_unitExternalId ON catalog_product (unitExternalId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_lordeNixCode ON catalog_product (lordeNixCode)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_storeId ON catalog_product (storeId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_externalId ON catalog_product (externalId)")
        }
    }

    /**
     * Adds localized names and a change date to supplier, copies the existing name into both new
     * name columns, and indexes name and bin.
     */
    private val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Supplier
            database.execSQL("ALTER TABLE supplier ADD COLUMN nameKk TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE supplier ADD COLUMN nameEn TEXT NOT NULL DEFAULT ''")
            // A fixed integer literal serves as the default, so every existing supplier row gets
            // the same changeDate value.
            database.execSQL("ALTER TABLE supplier ADD COLUMN changeDate INTEGER NOT NULL DEFAULT 1577836800")
            // These UPDATEs have no WHERE clause, so they touch every supplier row. Afterwards
            // nameEn and nameKk equal name until later syncs write real translations.
            database.execSQL("UPDATE supplier SET nameEn = name")
            database.execSQL("UPDATE supplier SET nameKk = name")

            // Creating the indexes after the UPDATEs avoids maintaining them row by row during the
            // bulk update.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_supplier_name ON supplier (name)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_supplier_bin ON supplier (bin)")
        }
    }

    /**
     * ChangeDate = 01.02.2020
     */
    private val MIGRATION_12_13 = object : Migration(12, 13) {
        // The default is computed once, when the SQL string is built. GregorianCalendar months are
        // zero-based, and the calendar uses the device's default time zone, so the stored long can
        // differ between devices in different zones.
        override fun migrate(database: SupportSQLiteDatabase) {
            // CatalogProduct
            database.execSQL(
                "ALTER TABLE catalog_product ADD COLUMN changeDate INTEGER NOT NULL DEFAULT ${
                    TypeConverters().dateToLong(GregorianCalendar(2020, 1, 1).time)
                }"
            )
        }
    }

    /**
     * ChangeDate = 01.02.2020
     */
    private val MIGRATION_13_14 = object : Migration(13, 14) {
        // Adds changeDate to both price tables. The default expression is the same as in the
        // catalog_product step, so all three tables share one starting value on a given device.
        override fun migrate(database: SupportSQLiteDatabase) {
            // PriceList and it item
            database.execSQL(
                "ALTER TABLE price_list ADD COLUMN changeDate INTEGER NOT NULL DEFAULT ${
                    TypeConverters().dateToLong(GregorianCalendar(2020, 1, 1).time)
                }"
            )
            // Runs separately from the price_list statement because ALTER TABLE ADD COLUMN adds
            // one column to one table per statement.
            database.execSQL(
                "ALTER TABLE price_list_item ADD COLUMN changeDate INTEGER NOT NULL DEFAULT ${
                    TypeConverters().dateToLong(GregorianCalendar(2020, 1, 1).time)
                }"
            )
        }

    }

    /**
     * ChangeDate = 01.02.2020
     */
    private val MIGRATION_14_15 = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The NOT NULL default is required for ADD COLUMN to succeed. It only lasts until the
            // UPDATE below.
            database.execSQL(
                "ALTER TABLE facts ADD COLUMN changeDate INTEGER NOT NULL DEFAULT ${
                    TypeConverters().dateToLong(GregorianCalendar(2020, 1, 1).time)
                }"
            )
            // Replaces the computed default with each row's own createDate, so existing facts get
            // their real creation time. The default still applies to rows inserted later without a
            // changeDate.
            database.execSQL("UPDATE facts SET changeDate = createDate")
        }
    }

    /**
     * ChangeDate = 01.02.2020
     * WarehouseType = Main
     */
    private val MIGRATION_15_16 = object : Migration(15, 16) {
        // Adds changeDate and a warehouse type, then rebuilds warehouseItem so that it carries the
        // external ids of its product and warehouse.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Uses the same run-time date default as the other changeDate columns.
            database.execSQL(
                "ALTER TABLE warehouse ADD COLUMN changeDate INTEGER NOT NULL DEFAULT ${
                    TypeConverters().dateToLong(GregorianCalendar(2020, 1, 1).time)
                }"
            )
            // Every existing warehouse becomes MAIN through the converter's integer for that
            // value.
            database.execSQL(
                "ALTER TABLE warehouse ADD COLUMN type INTEGER NOT NULL DEFAULT ${
                    TypeConverters().warehouseTypeToInt(WarehouseType.MAIN)
                }"
            )
            // Created after the column exists. Creating it earlier would fail because the type
            // column would be missing.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_warehouse_type ON warehouse (type)")

            // changeDate gets a literal default here. The INSERT below does not list changeDate,
            // so every copied row takes that literal and not the calendar-based value used for
            // warehouse.
            database.execSQL(
                """
                create table if not exists temp_warehouseItem
                (
                    id                         TEXT PRIMARY KEY NOT NULL,
                    amount                     INTEGER          NOT NULL,
                    catalogProductId           TEXT             NOT NULL,
                    catalogProductExternalId   TEXT             NOT NULL,
                    externalId                 TEXT             NOT NULL,
                    warehouseId                TEXT             NOT NULL,
                    warehouseExternalId        TEXT             NOT NULL,
                    changeDate                 INTEGER          NOT NULL DEFAULT 1577836800,
                    
                    FOREIGN KEY (catalogProductId) REFERENCES catalog_product(id),
                    FOREIGN KEY (warehouseId) REFERENCES warehouse(id)
                );
            """.trimIndent()
            )

            // Both JOINs are inner joins, so a warehouseItem row whose catalogProductId or
            // warehouseId has no match in its parent table is not copied. The two external ids are
            // filled from the joined parents.
            database.execSQL(
                """INSERT OR REPLACE INTO temp_warehouseItem (
                        id, amount, catalogProductId, catalogProductExternalId, externalId,
                        warehouseId, warehouseExternalId
                        )
                        SELECT 
                        wi.id, wi.amount, wi.catalogProductId, cp.externalId, wi.externalId,
                        wi.warehouseId, w.externalId
                        FROM warehouseItem wi
                        JOIN catalog_product cp ON wi.catalogProductId = cp.id
                        JOIN warehouse w ON wi.warehouseId = w.id
                        """
            )

            // The old warehouseItem table is dropped only after the joined copy has finished,
            // because the copy reads from it.
            database.execSQL("DROP TABLE warehouseItem")
            database.execSQL("ALTER TABLE temp_warehouseItem RENAME TO warehouseItem")

            // The index names follow Room's index_table_column pattern. All five are needed
            // because the dropped table's indexes are gone.
            database.execSQL("create index if not exists index_warehouseItem_catalogProductId on warehouseItem (catalogProductId)")
            database.execSQL("create index if not exists index_warehouseItem_catalogProductExternalId on warehouseItem (catalogProductExternalId)")
            database.execSQL("create index if not exists index_warehouseItem_externalId on warehouseItem (externalId)")
            database.execSQL("create index if not exists index_warehouseItem_warehouseId on warehouseItem (warehouseId)")
            database.execSQL("create index if not exists index_warehouseItem_warehouseExternalId on warehouseItem (warehouseExternalId)")
        }
    }

    private val MIGRATION_16_17 = object : Migration(16, 17) {
        // The column is nullable with a NULL default, so no existing synchronization row needs a
        // value.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE synchronization ADD COLUMN warehouseItem TEXT DEFAULT NULL")
        }
    }

    private val MIGRATION_17_18 = object : Migration(17, 18) {
        // Creates the purpose lookup table first, because the rebuilt return_supplier below has a
        // foreign key to it.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Create ReturnSupplierPurpose
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS return_supplier_purpose (
                    code TEXT PRIMARY KEY NOT NULL,
                    name TEXT NOT NULL,
                    nameEn TEXT NOT NULL,
                    nameKk TEXT NOT NULL
                )""".trimIndent()
            )
            // These are plain indexes on the three name columns. code is already covered by the
            // primary key.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_purpose_name ON return_supplier_purpose (name)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_purpose_nameEn ON return_supplier_purpose (nameEn)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_purpose_nameKk ON return_supplier_purpose (nameKk)")


            // Migrate ReturnSupplier
            database.execSQL("ALTER TABLE return_supplier ADD COLUMN purposeCode TEXT")

            // The column order must match return_supplier after the ADD COLUMN above: the layout
            // from the 9 to 10 step, plus purposeCode last.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS temp_return_supplier (
                    id TEXT PRIMARY KEY NOT NULL,
                    tellaRaNumber TEXT NOT NULL,
                    acceptanceId TEXT,
                    userId TEXT NOT NULL,
                    amount INTEGER NOT NULL,
                    createDate INTEGER NOT NULL,
                    operationDate INTEGER NOT NULL,
                    externalId TEXT NOT NULL,
                    purposeCode TEXT,
                    FOREIGN KEY (acceptanceId) REFERENCES acceptance(id),
                    FOREIGN KEY (userId) REFERENCES user(id)
                    FOREIGN KEY (purposeCode) REFERENCES return_supplier_purpose(code)
                )""".trimIndent()
            )

            // SELECT * copies by position, so this relies on purposeCode being the last column of
            // return_supplier. Every copied row keeps a NULL purposeCode.
            database.execSQL("INSERT OR REPLACE INTO temp_return_supplier SELECT * FROM return_supplier")

            // Drop, then rename, as in the 9 to 10 step. The four indexes below are the same set
            // that step created.
            database.execSQL("DROP TABLE return_supplier")
            database.execSQL("ALTER TABLE temp_return_supplier RENAME TO return_supplier")

            // Recreated because the drop removed them. They match the indexes the 9 to 10 step
            // built, and the unique one throws on duplicate tellaRaNumber.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_id ON return_supplier (id)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_acceptanceId ON return_supplier (acceptanceId)")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_return_supplier_tellaRaNumber ON return_supplier (tellaRaNumber)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_return_supplier_externalId ON return_supplier (externalId)")

        }
    }

    private val MIGRATION_18_19 = object : Migration(18, 19) {
        // Adds checkOperationResponse first, so that the explicit SELECT list below can read it
        // from ticket. Without this, the SELECT would fail on an unknown column.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Every existing ticket gets NULL here, and the rebuild copies that NULL across.
            database.execSQL("ALTER TABLE ticket ADD COLUMN checkOperationResponse TEXT DEFAULT NULL")

            // Create temporary table
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS temp_ticket (
                    id TEXT PRIMARY KEY NOT NULL,
                    externalId TEXT NOT NULL,
                    outletId TEXT NOT NULL,
                    fiscalAttribute TEXT,
                    createDate INTEGER,
                    fiscalDate INTEGER,
                    offlineMode INTEGER,
                    fiscalNumberSequance INTEGER,
                    externalNumberGUID TEXT,
                    discount REAL,
                    priceExtra REAL,
                    ticketSum REAL,
                    receivedSum REAL,
                    changeSum REAL,
                    fiscalShiftsId TEXT,
                    userId TEXT NOT NULL,
                    kkmId TEXT,
                    saleType INTEGER,
                    isReturned INTEGER NOT NULL,
                    garroroTransactionId TEXT,
                    checkOperationResponse TEXT,
                    FOREIGN KEY (userId) REFERENCES user(id),
                    FOREIGN KEY (outletId) REFERENCES outlet(id)
                )""".trimIndent()
            )

            // The SELECT column order must line up with the temp table's column order, because the
            // INSERT gives no target list. No indexes are recreated for ticket after the rename
            // below.
            database.execSQL(
                """INSERT OR REPLACE INTO temp_ticket SELECT
                    id, externalId, outletId, fiscalAttribute, createDate, fiscalDate,
                    offlineMode, fiscalNumberSequance, externalNumberGUID, discount,
                    priceExtra, ticketSum, receivedSum, changeSum, fiscalShiftsId, userId, kkmId,
                    saleType, isReturned, garroroTransactionId, checkOperationResponse
                    FROM ticket"""
            )


            // The old ticket table is dropped only after the copy. From here on, the rename makes
            // temp_ticket the ticket table.
            database.execSQL("DROP TABLE ticket")
            database.execSQL("ALTER TABLE temp_ticket RENAME TO ticket")

        }
    }

    private val MIGRATION_19_20 = object : Migration(19, 20) {
        // Adds a device-to-outlet binding table keyed by deviceNumber, so each device has at most
        // one binding row.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS bind_device (
                    deviceNumber TEXT PRIMARY KEY NOT NULL,
                    outletId TEXT NOT NULL,
                    FOREIGN KEY (outletId) REFERENCES outlet(id)
                )""".trimIndent()
            )

            // Speeds up lookups by outlet. The primary key already covers deviceNumber.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_bind_device_outletId ON bind_device (outletId)")
        }
    }

    private val MIGRATION_20_21 = object : Migration(20, 21) {
        // Rebuilds posting with id as the primary key, then adds externalId. SELECT * copies by
        // position, so posting must have exactly the eight columns of temp_posting, in the same
        // order. externalId is added after the rename, so the copy does not have to supply it, and
        // existing rows get an empty string.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Create temparary table with id as PK
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS temp_posting (
                    id TEXT PRIMARY KEY NOT NULL,
                    userId TEXT NOT NULL,
                    outletId TEXT NOT NULL,
                    inventoryId TEXT,
                    createDate INTEGER,
                    operationDate INTEGER,
                    totalSum INTEGER,
                    operationNumber TEXT,
                    FOREIGN KEY (userId) REFERENCES user(id),
                    FOREIGN KEY (outletId) REFERENCES outlet(id),
                    FOREIGN KEY (inventoryId) REFERENCES inventory(id)
                )""".trimIndent()
            )

            // Insert values into temp table
            database.execSQL("INSERT OR REPLACE INTO temp_posting SELECT * FROM posting")

            // Drop original table
            database.execSQL("DROP TABLE posting")

            // Rename temp table
            database.execSQL("ALTER TABLE temp_posting RENAME TO posting")

            // Create external column
            database.execSQL("ALTER TABLE posting ADD COLUMN externalId TEXT NOT NULL DEFAULT ''")

            // Create index for external column
            database.execSQL("CREATE INDEX IF NOT EXISTS index_posting_externalId ON posting (externalId)")
        }
    }

    private val MIGRATION_21_22 = object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column is nullable, so existing users keep NULL until a value is written.
            database.execSQL("ALTER TABLE user ADD COLUMN phoneNumber TEXT DEFAULT NULL")

            // Indexing a mostly-NULL column is allowed. The NULL rows are simply stored under one
            // key.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_user_phoneNumber ON user (phoneNumber)")
        }
    }

    private val MIGRATION_22_23 = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // All three columns are nullable TEXT with NULL defaults, so existing organizations
            // are unchanged.
            database.execSQL("ALTER TABLE organization ADD COLUMN roles TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE organization ADD COLUMN licenseOutletNumbers TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE organization ADD COLUMN licenseCashboxNumbers TEXT DEFAULT NULL")
        }
    }

    private val MIGRATION_23_24 = object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // Creates write_off_item as a new table next to writeoff_item, instead of renaming it.
            // The copy below reads from the old table before it is dropped.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS write_off_item (
                    id TEXT PRIMARY KEY NOT NULL,
                    externalId TEXT NOT NULL,
                    writeoffId TEXT NOT NULL,
                    catalogProductId TEXT NOT NULL,
                    count INTEGER NOT NULL,
                    price INTEGER NOT NULL,
                    operationNumber TEXT,
                    average INTEGER,
                    FOREIGN KEY (writeoffId) REFERENCES writeoff(id),
                    FOREIGN KEY (catalogProductId) REFERENCES catalog_product(id)
                )""".trimIndent()
            )
            // The old sum column maps to the new price column, and every other column keeps its
            // name. OR REPLACE overwrites any row whose id repeats.
            database.execSQL("INSERT OR REPLACE INTO write_off_item(id, externalId, writeoffId, catalogProductId, count, price, operationNumber, average) SELECT w.id, w.externalId, w.writeoffId, w.catalogProductId, w.count, w.sum, w.operationNumber, w.average FROM writeoff_item w")

            // These indexes are built on the new table after the copy, so they are filled in one
            // pass.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_write_off_item_externalId ON write_off_item (externalId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_write_off_item_writeoffId ON write_off_item (writeoffId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_write_off_item_catalogProductId ON write_off_item (catalogProductId)")

            // The drop comes last, so if the copy or the index creation throws, the migrate call
            // fails before writeoff_item is removed.
            database.execSQL("DROP TABLE writeoff_item")
        }
    }

    private val MIGRATION_24_25 = object : Migration(24, 25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Every existing product gets 1 here. In SQLite this integer column is how a Room
            // Boolean field is stored, so 1 reads as true.
            database.execSQL("ALTER TABLE catalog_product ADD COLUMN shouldShowWeight INTEGER NOT NULL DEFAULT 1")
        }
    }

    private val MIGRATION_25_26 = object : Migration(25, 26) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Creates a draft-sale header table that belongs to a user. It starts empty.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS sale_draft (
                    id TEXT PRIMARY KEY NOT NULL,
                    createDate INTEGER NOT NULL,
                    totalSum INTEGER NOT NULL,
                    saleType INTEGER NOT NULL,
                    userId TEXT NOT NULL,
                    paymentType INTEGER NOT NULL,
                    FOREIGN KEY (userId) REFERENCES user(id)
                )""".trimIndent()
            )
            
            // One index per filter column, all created on the empty table.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_sale_draft_createDate ON sale_draft (createDate)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_sale_draft_totalSum ON sale_draft (totalSum)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_sale_draft_saleType ON sale_draft (saleType)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_sale_draft_userId ON sale_draft (userId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_sale_draft_paymentType ON sale_draft (paymentType)")

            // ON DELETE CASCADE and ON UPDATE CASCADE on draftId mean that deleting a draft, or
            // changing its id, removes or updates its items, as long as SQLite foreign key
            // enforcement is on.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS sale_draft_item (
                    id TEXT PRIMARY KEY NOT NULL,
                    catalogProductId TEXT NOT NULL,
                    draftId TEXT NOT NULL,
                    count INTEGER NOT NULL,
                    price INTEGER NOT NULL,
                    mark TEXT NOT NULL,
                    FOREIGN KEY (draftId) REFERENCES sale_draft(id) ON DELETE CASCADE ON UPDATE CASCADE,
                    FOREIGN KEY (catalogProductId) REFERENCES catalog_product(id)
                )""".trimIndent()
            )

            // draftId is indexed so that the cascade and item lookups by draft do not scan the
            // whole table.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_sale_draft_item_catalogProductId ON sale_draft_item (catalogProductId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_sale_draft_item_draftId ON sale_draft_item (draftId)")
        }
    }

    private val MIGRATION_26_27 = object : Migration(26, 27) {
        // Rebuilds acceptance with the explicit thirteen-column layout and a foreign key to
        // supplier. Any other column the old table had is not carried over.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Create temp table for acceptance, migrate, delete and rename
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS temp_acceptance (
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
                    FOREIGN KEY (supplierId) REFERENCES supplier(id)
                );""".trimIndent()
            )

            // Both column lists are explicit and in the same order, so the copy does not depend on
            // the old table's physical layout.
            database.execSQL("""INSERT OR REPLACE INTO temp_acceptance (id, documentNumber, dateTime, acceptanceNumber, supplierId, amount, status, type, dayCount, isWithoutPay, paymentStatus, productsAmount, externalId) SELECT a.id, a.documentNumber, a.dateTime, a.acceptanceNumber, a.supplierId, a.amount, a.status, a.type, a.dayCount, a.isWithoutPay, a.paymentStatus, a.productsAmount, a.externalId FROM acceptance a""".trimIndent())

            // The old acceptance table is dropped only after the copy has finished.
            database.execSQL("DROP TABLE acceptance")
            database.execSQL("ALTER TABLE temp_acceptance RENAME TO acceptance")

            // The indexes are recreated because dropping the old table removed them.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_id ON acceptance (id)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_supplierId ON acceptance (supplierId)")
            // acceptanceNumber is unique, so duplicates among the copied rows make this throw and
            // abort the step.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_acceptance_acceptanceNumber ON acceptance (acceptanceNumber)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_dateTime ON acceptance (dateTime)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_status ON acceptance (status)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_type ON acceptance (type)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_isWithoutPay ON acceptance (isWithoutPay)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_paymentStatus ON acceptance (paymentStatus)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_externalId ON acceptance (externalId)")
        }
    }

    private val MIGRATION_27_28 = object : Migration(27, 28) {
        // Renames debt_repayment to debt before the ADD COLUMNs, because those statements refer to
        // the new name.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rename table
            database.execSQL("ALTER TABLE debt_repayment RENAME TO debt")

            // Add ticketId, Debt type and debt amount
            database.execSQL("ALTER TABLE debt ADD COLUMN ticketId TEXT NOT NULL DEFAULT ''")
            // Existing rows all get type 1 and an empty ticketId, which satisfies NOT NULL without
            // linking them to any ticket.
            database.execSQL("ALTER TABLE debt ADD COLUMN type INTEGER NOT NULL DEFAULT 1")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_debt_ticketId ON debt (ticketId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_debt_type ON debt (type)")

            // Every existing debtor gets debtAmount 1 as the NOT NULL default, until something
            // writes a real amount.
            database.execSQL("ALTER TABLE debtor ADD COLUMN debtAmount INTEGER NOT NULL DEFAULT 1")
        }
    }

    private val MIGRATION_28_29 = object : Migration(28, 29) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rebuilds synchronization with a new NOT NULL userLogin and the warehouseItem column
            // added in the 16 to 17 step.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS temp_synchronization (
                    id TEXT PRIMARY KEY NOT NULL,
                    outletIdentificationNumber TEXT NOT NULL,
                    changeDate INTEGER NOT NULL,
                    contractor TEXT,
                    catalogProduct TEXT,
                    priceList TEXT,
                    priceListItem TEXT,
                    fact TEXT,
                    status INTEGER NOT NULL,
                    type INTEGER NOT NULL,
                    priority INTEGER NOT NULL,
                    deviceNumber TEXT NOT NULL,
                    warehouseItem TEXT,
                    userLogin TEXT NOT NULL
                )""".trimIndent()
            )

            // userLogin is filled with the literal '' for every copied row, because the old table
            // has no such column. The other thirteen columns are copied by name.
            database.execSQL("""INSERT OR REPLACE INTO temp_synchronization (id, outletIdentificationNumber, changeDate, contractor, catalogProduct, priceList,         priceListItem, fact, status, type, priority, deviceNumber, warehouseItem, userLogin) select id, outletIdentificationNumber, changeDate, contractor, catalogProduct, priceList,         priceListItem, fact, status, type, priority, deviceNumber, warehouseItem, '' from synchronization""".trimIndent())

            // The old synchronization table is dropped only after the copy has finished.
            database.execSQL("DROP TABLE synchronization")
            database.execSQL("ALTER TABLE temp_synchronization RENAME TO synchronization")

            // Three indexes are rebuilt on the renamed table, because the drop removed the old
            // ones.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_synchronization_changeDate ON synchronization(changeDate)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_synchronization_status ON synchronization(status)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_synchronization_priority ON synchronization(priority)")

            // bind_device is dropped and recreated empty, with no copy, so every existing device
            // binding is discarded by this step.
            database.execSQL("DROP TABLE bind_device")
            // warehouseId is NOT NULL, so a binding row can only be inserted together with a
            // warehouse. cashboxId stays optional.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS bind_device (
                    deviceNumber TEXT PRIMARY KEY NOT NULL,
                    outletId TEXT NOT NULL,
                    warehouseId TEXT NOT NULL,
                    cashboxId TEXT,
                    FOREIGN KEY (outletId) REFERENCES outlet(id),
                    FOREIGN KEY (warehouseId) REFERENCES warehouse(id),
                    FOREIGN KEY (cashboxId) REFERENCES cashbox(id)
                )""".trimIndent()
            )

            // Recreates the outletId index lost with the dropped table, and adds indexes for the
            // two new foreign key columns.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_bind_device_outletId ON bind_device(outletId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_bind_device_warehouseId ON bind_device(warehouseId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_bind_device_cashboxId ON bind_device(cashboxId)")
        }
    }

    private val MIGRATION_29_30 = object : Migration(29, 30) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // NOT NULL with DEFAULT 0 gives every existing ticket type 0.
            database.execSQL("ALTER TABLE ticket ADD COLUMN type INTEGER NOT NULL DEFAULT 0")

            // This index is built on the existing rows right after the column is added.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_ticket_type ON ticket (type)")
        }
    }

    private val MIGRATION_30_31 = object : Migration(30, 31) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing tickets all start with numberSequence 0. Nothing in this step numbers them.
            database.execSQL("ALTER TABLE ticket ADD COLUMN numberSequence INTEGER NOT NULL DEFAULT 0")
        }
    }

    private val MIGRATION_31_32 = object : Migration(31, 32) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // barcode gets a composite primary key, so one code can be linked to several products.
            // Only an exact (code, catalogProductId) pair is treated as a duplicate.
            database.execSQL("""CREATE TABLE IF NOT EXISTS temp_barcode (
                    code TEXT NOT NULL,
                    catalogProductId TEXT NOT NULL,
                    PRIMARY KEY (code, catalogProductId),
                    FOREIGN KEY (catalogProductId) REFERENCES catalog_product(id)
                )""".trimIndent()
            )

            // OR REPLACE collapses rows that repeat the same pair into one row. Only the two named
            // columns are copied.
            database.execSQL("""INSERT OR REPLACE INTO temp_barcode (code, catalogProductId) select code, catalogProductId from barcode""".trimIndent())

            // The old barcode table is dropped only after the copy, then the temp table takes over
            // the name.
            database.execSQL("DROP TABLE barcode")
            database.execSQL("ALTER TABLE temp_barcode RENAME TO barcode")

            // Separate single-column indexes are added, because the composite key only helps
            // lookups that start with code.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_barcode_code ON barcode(code)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_barcode_catalogProductId ON barcode(catalogProductId)")

            // Drops unitExternalId and storeId from catalog_product, and with them the foreign
            // keys to measure externalId and to store. That is why store can be dropped at the end
            // of this step.
            database.execSQL("""CREATE TABLE IF NOT EXISTS temp_catalog_product (
                    id TEXT PRIMARY KEY NOT NULL,
                    name TEXT NOT NULL,
                    nameEn TEXT NOT NULL,
                    nameKk TEXT NOT NULL,
                    shortCode TEXT NOT NULL,
                    unitCode TEXT NOT NULL,
                    lordeNixCode TEXT,
                    externalId TEXT NOT NULL,
                    type INTEGER NOT NULL,
                    changeDate INTEGER NOT NULL,
                    shouldShowWeight INTEGER NOT NULL,
                    FOREIGN KEY (lordeNixCode) REFERENCES lordeNix(code),
                    FOREIGN KEY (unitCode) REFERENCES measure(code)
                )""".trimIndent()
            )

            // The explicit column lists leave out the two removed columns. The temp table has no
            // defaults, so every listed column must exist and be non-null in the old table where
            // it is NOT NULL.
            database.execSQL("""INSERT OR REPLACE INTO temp_catalog_product (id, name, nameEn, nameKk, shortCode, unitCode, lordeNixCode,externalId, type, changeDate, shouldShowWeight) select id, name, nameEn, nameKk, shortCode, unitCode, lordeNixCode,externalId, type, changeDate, shouldShowWeight from catalog_product""".trimIndent())

            database.execSQL("DROP TABLE catalog_product")
            database.execSQL("ALTER TABLE temp_catalog_product RENAME TO catalog_product")

            // The index names change from the index_catalog_product_ form to
            // index_catalogProduct_. The old ones went away with the dropped table, so there are
            // no stale duplicates.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_catalogProduct_shortCode ON catalog_product(shortCode)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_name ON catalog_product(name)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_nameKk ON catalog_product(nameKk)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_nameEn ON catalog_product(nameEn)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_unitCode ON catalog_product(unitCode)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_lordeNixCode ON catalog_product(lordeNixCode)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_externalId ON catalog_product(externalId)")

            // This runs only after catalog_product no longer has a foreign key to store, which the
            // rebuild above removes.
            database.execSQL("DROP TABLE store")

        }
    }

    private val MIGRATION_32_33 = object : Migration(32, 33) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rebuilds facts with the full current column set and foreign keys to catalog_product
            // and to warehouse, both by id and by externalId.
            database.execSQL("""CREATE TABLE IF NOT EXISTS temp_facts (
                    id TEXT PRIMARY KEY NOT NULL,
                    operationNumber TEXT NOT NULL,
                    createDate INTEGER NOT NULL,
                    operationCreateDate INTEGER NOT NULL,
                    operationType INTEGER NOT NULL,
                    operationId TEXT,
                    operationIdExternalId TEXT NOT NULL,
                    price INTEGER NOT NULL,
                    count INTEGER NOT NULL,
                    total INTEGER NOT NULL,
                    average INTEGER NOT NULL,
                    countInWarehouse INTEGER NOT NULL,
                    userId TEXT NOT NULL,
                    catalogProductId TEXT NOT NULL,
                    catalogProductExternalId TEXT NOT NULL,
                    positionId TEXT,
                    positionExternalId TEXT NOT NULL,
                    supplierId TEXT,
                    supplierExternalId TEXT,
                    externalId TEXT NOT NULL,
                    warehouseId TEXT NOT NULL,
                    warehouseExternalId TEXT NOT NULL,
                    changeDate INTEGER NOT NULL,
                    FOREIGN KEY (catalogProductId) REFERENCES catalog_product(id),
                    FOREIGN KEY (warehouseId) REFERENCES warehouse(id)
                    FOREIGN KEY (warehouseExternalId) REFERENCES warehouse(externalId)
                )""".trimIndent())

            // All twenty-three columns are named on both sides in the same order, so every column
            // present in the old facts table is carried over.
            database.execSQL("""INSERT OR REPLACE INTO temp_facts (id, operationNumber, createDate, operationCreateDate, operationType, operationId, operationIdExternalId, price, count, total, average, countInWarehouse, userId, catalogProductId, catalogProductExternalId, positionId, positionExternalId, supplierId, supplierExternalId, externalId, warehouseId, warehouseExternalId, changeDate) select id, operationNumber, createDate, operationCreateDate, operationType, operationId, operationIdExternalId, price, count, total, average, countInWarehouse, userId, catalogProductId, catalogProductExternalId, positionId, positionExternalId, supplierId, supplierExternalId, externalId, warehouseId, warehouseExternalId, changeDate from facts""".trimIndent())

            // The old facts table is dropped only after the copy, then the temp table takes over
            // the name.
            database.execSQL("DROP TABLE facts")
            database.execSQL("ALTER TABLE temp_facts RENAME TO facts")

            // Indexes are recreated for the product, warehouse and external id columns, because
            // the drop removed the old ones.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_facts_catalogProductId ON facts(catalogProductId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_facts_catalogProductExternalId ON facts(catalogProductExternalId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_facts_externalId ON facts(externalId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_facts_warehouseId ON facts(warehouseId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_facts_warehouseExternalId ON facts(warehouseExternalId)")
        }
    }

    /**
     * Each getter returns the same Migration instance on every call. They are meant to be passed
     * together to Room's migration registration, so it can chain the steps from the stored version
     * up to 33.
     */
    fun getMigration9To10(): Migration = MIGRATION_9_10
    fun getMigration10To11(): Migration = MIGRATION_10_11
    fun getMigration11To12(): Migration = MIGRATION_11_12
    fun getMigration12To13(): Migration = MIGRATION_12_13
    fun getMigration13To14(): Migration = MIGRATION_13_14
    fun getMigration14To15(): Migration = MIGRATION_14_15
    fun getMigration15To16(): Migration = MIGRATION_15_16
    fun getMigration16To17(): Migration = MIGRATION_16_17
    fun getMigration17To18(): Migration = MIGRATION_17_18
    fun getMigration18To19(): Migration = MIGRATION_18_19
    fun getMigration19To20(): Migration = MIGRATION_19_20
    fun getMigration20To21(): Migration = MIGRATION_20_21
    fun getMigration21To22(): Migration = MIGRATION_21_22
    fun getMigration22To23(): Migration = MIGRATION_22_23
    fun getMigration23To24(): Migration = MIGRATION_23_24
    fun getMigration24To25(): Migration = MIGRATION_24_25
    fun getMigration25To26(): Migration = MIGRATION_25_26
    fun getMigration26To27(): Migration = MIGRATION_26_27
    fun getMigration27To28(): Migration = MIGRATION_27_28
    fun getMigration28To29(): Migration = MIGRATION_28_29
    fun getMigration29To30(): Migration = MIGRATION_29_30
    fun getMigration30To31(): Migration = MIGRATION_30_31
    fun getMigration31To32(): Migration = MIGRATION_31_32
    fun getMigration32To33(): Migration = MIGRATION_32_33
}
