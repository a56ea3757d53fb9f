/*
 * Room migration from schema version 48 to 49 that refills measure from a bundled JSON asset,
 * rebuilds catalog_product and cashbox with new foreign keys and columns, and adds paymentType to
 * facts. Rebuilt tables follow one pattern: create a temp table, copy rows, drop the old one,
 * rename, then recreate indexes, because dropping a table also drops its indexes. The dependent
 * view is dropped before catalog_product is touched and recreated after. Context and
 * AppPreferences come from Koin lazily, so Koin must be started before Room opens the database.
 */
package app.db.migration

import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.AppPreferences
import app.util.readAssetText
import com.google.gson.GsonBuilder
import kz.soldanor.trinity.measure.domain.model.Measure
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object MeasureMigrations : KoinComponent {

    private val context by inject<Context>()
    private val service by inject<AppPreferences>()

    /*
     * 1.) Delete measure table
     * 2.) Create new measure table
     * 3.) Fill measure table from the bundled json
     * 4.) Drop central_classifier_with_product_count view and set missing lordeNixId on catalog_product to '0'
     * 5.) Recreate catalog_product with FKs to central_classifier and measure
     * 6.) Recreate central_classifier_with_product_count view
     * 7.) add paymentType to facts and create index for that column
     * 8.) Create cashbox temp table
     * 9.) Recreate cashbox with warehouse addition
     */
    val migration = object : Migration(48, 49) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // Existing measure rows are discarded, not copied; the table is refilled only from the
            // asset.
            database.execSQL("DROP TABLE measure")

            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS measure (
                    code TEXT PRIMARY KEY NOT NULL,
                    name TEXT NOT NULL,
                    nameEn TEXT NOT NULL,
                    nameKk TEXT NOT NULL,
                    type INTEGER NOT NULL
                )
                """
            )

            database.execSQL("CREATE INDEX IF NOT EXISTS index_measure_type ON measure(type)")

            val gson = GsonBuilder().create()

            val json = context.assets.readAssetText("pre_populate_json/measure.json")

            // Gson maps the JSON array onto Measure objects; the stored type is whatever
            // serializedValue gives for each.
            val measureList = gson.fromJson(json, Array<Measure>::class.java)

            // Values bind positionally to code, name, nameEn, nameKk and type; INSERT OR REPLACE
            // means that if the asset lists one code twice, the later entry wins.
            for (measure in measureList) {
                database.execSQL(
                    "INSERT OR REPLACE INTO measure VALUES (?, ?, ?, ?, ?)",
                    arrayOf(measure.code, measure.name, measure.nameEn, measure.nameKk, measure.type.serializedValue)
                )
            }

            // The view reads catalog_product, which is dropped and renamed below, so it is removed
            // first and rebuilt once the new table exists.
            database.execSQL("DROP VIEW IF EXISTS central_classifier_with_product_count")

            // The new lordeNixId column is NOT NULL, so without this the copy below would
            // fail on rows that had no classifier.
            database.execSQL(
                "UPDATE catalog_product SET lordeNixId = '0' " +
                        "WHERE lordeNixId IS NULL"
            )

            database.execSQL(
                """
                CREATE TABLE temp_catalog_product (
                    id TEXT PRIMARY KEY NOT NULL, 
                    name TEXT NOT NULL, 
                    nameEn TEXT NOT NULL, 
                    nameKk TEXT NOT NULL, 
                    shortCode TEXT NOT NULL, 
                    unitCode TEXT NOT NULL, 
                    lordeNixId TEXT NOT NULL, 
                    externalId TEXT NOT NULL, 
                    type INTEGER NOT NULL, 
                    changeDate INTEGER NOT NULL, 
                    shouldShowWeight INTEGER NOT NULL, 
                    status INTEGER NOT NULL, 
                    FOREIGN KEY(lordeNixId) REFERENCES central_classifier(externalId) ON UPDATE CASCADE, 
                    FOREIGN KEY(unitCode) REFERENCES measure(code)
                )
                """
            )

            // SELECT * copies by position, so the old catalog_product must have these twelve
            // columns in this order.
            database.execSQL(
                "INSERT OR REPLACE INTO temp_catalog_product SELECT * FROM catalog_product"
            )

            database.execSQL("DROP TABLE catalog_product")

            database.execSQL("ALTER TABLE temp_catalog_product RENAME TO catalog_product")

            // These indexes vanished with the dropped table; the UNIQUE one on shortCode makes a
            // later insert with a repeated shortCode fail.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_catalogProduct_shortCode ON catalog_product(shortCode)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_name ON catalog_product(name)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_nameKk ON catalog_product(nameKk)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_nameEn ON catalog_product(nameEn)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_unitCode ON catalog_product(unitCode)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_lordeNixId ON catalog_product(lordeNixId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_externalId ON catalog_product(externalId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_status ON catalog_product(status)")

            // Lists only classifiers with status 0, each with the number of its status 0 products.
            // The product condition sits in the LEFT JOIN, not WHERE, so a classifier with no
            // active products still appears, with productCount 0 because COUNT(cp.id) skips the
            // NULL row.
            database.execSQL(
                "CREATE VIEW `central_classifier_with_product_count` AS SELECT c.*, COUNT(cp.id) AS productCount FROM central_classifier c LEFT JOIN catalog_product cp ON cp.lordeNixId = c.externalId AND cp.status = 0 WHERE c.status = 0 GROUP BY c.externalId ORDER BY c.parentExternalId"
            )

            // Existing facts rows get NULL paymentType.
            database.execSQL(
                "ALTER TABLE facts " +
                        "ADD COLUMN paymentType INTEGER DEFAULT NULL"
            )

            database.execSQL("CREATE INDEX IF NOT EXISTS index_facts_paymentType ON facts(paymentType)")

            database.execSQL(
                """
                CREATE TABLE `temp_cashbox` (
                    `id` TEXT PRIMARY KEY NOT NULL, 
                    `localSum` REAL NOT NULL, 
                    `fiscalSum` REAL NOT NULL, 
                    `dayBeginningBalance` REAL NOT NULL,    
                    `coming` REAL NOT NULL, 
                    `consumption` REAL NOT NULL, 
                    `name` TEXT NOT NULL, 
                    `status` INTEGER NOT NULL, 
                    `uniqueNumber` TEXT NOT NULL, 
                    `outletId` TEXT NOT NULL, 
                    `warehouseId` TEXT, 
                    `type` INTEGER NOT NULL, 
                    `rowStatus` INTEGER NOT NULL,
                    FOREIGN KEY(`outletId`) REFERENCES `outlet`(`id`), 
                    FOREIGN KEY(`warehouseId`) REFERENCES `warehouse`(`id`) 
                ) 
                """.trimIndent()
            )

            // Explicit column lists let the old dayBeginingBalance column fill
            // dayBeginningBalance; every copied row gets NULL warehouseId and type 0.
            database.execSQL(
                """
                INSERT OR REPLACE INTO 'temp_cashbox' (
                    id, localSum, fiscalSum, dayBeginningBalance, coming, consumption, name, status, uniqueNumber,
                    outletId, warehouseId, type, rowStatus
                ) 
                SELECT id, localSum, fiscalSum, dayBeginingBalance, coming, consumption, name, status, uniqueNumber,
                    outletId, null, 0, rowStatus FROM cashbox
                """.trimIndent()
            )

            database.execSQL("DROP TABLE cashbox")

            database.execSQL("ALTER TABLE temp_cashbox RENAME TO cashbox")

            database.execSQL("CREATE INDEX IF NOT EXISTS index_cashbox_outletId ON cashbox(outletId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_cashbox_rowStatus ON cashbox(rowStatus)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_cashbox_warehouseId ON cashbox(warehouseId)")

            // Reached only after every statement above has run without throwing.
            service.setOfflineMode(true)
        }
    }
}
