/*
 * Adds two views that return only the status 0 rows of price_list_item and warehouseItem. It also
 * rebuilds the three-column status indexes on both tables as non-unique indexes.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ActiveViewsMigration {

    private val MIGRATION = object : Migration(63, 64) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE VIEW `price_list_item_active` AS SELECT * FROM price_list_item WHERE status = 0")
            database.execSQL("CREATE VIEW `warehouse_item_active` AS SELECT * FROM warehouseItem WHERE status = 0")

            // The 61→62 and 62→63 steps created these two indexes as UNIQUE. Dropping them and
            // creating them again without UNIQUE lets several rows share the same three values.
            database.execSQL("DROP INDEX IF EXISTS index_price_list_item_priceListId_catalogProductId_status")
            database.execSQL(
                """CREATE INDEX IF NOT EXISTS index_price_list_item_priceListId_catalogProductId_status
                    ON price_list_item (priceListId, catalogProductId, status)""".trimMargin()
            )

            database.execSQL("DROP INDEX IF EXISTS index_warehouseItem_catalogProductId_warehouseId_status")
            database.execSQL(
                """CREATE INDEX IF NOT EXISTS index_warehouseItem_catalogProductId_warehouseId_status
                    ON warehouseItem (catalogProductId, warehouseId, status)""".trimMargin()
            )
        }
    }

    fun getMigration(): Migration = MIGRATION
}
