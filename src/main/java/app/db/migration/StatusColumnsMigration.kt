/*
 * Adds an integer status column, with an index, to each of six tables in the 41→42 step: supplier,
 * catalog_product, price_list, price_list_item, warehouseItem and facts.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object StatusColumnsMigration {
    private val MIGRATION =
        object : Migration(
            41,
            42,
        ) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given.
                // DEFAULT 0 also gives every existing row status 0, which is the value the 63→64
                // views select.
                database.execSQL("ALTER TABLE supplier ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_supplier_status ON supplier (status)")

                database.execSQL("ALTER TABLE catalog_product ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_status ON catalog_product (status)")

                database.execSQL("ALTER TABLE price_list ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_price_list_status ON price_list (status)")

                database.execSQL("ALTER TABLE price_list_item ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_price_list_item_status ON price_list_item (status)")

                database.execSQL("ALTER TABLE warehouseItem ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_warehouseItem_status ON warehouseItem (status)")

                // Each ALTER and index pair stands alone, so the order of the tables does not
                // matter.
                database.execSQL("ALTER TABLE facts ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_facts_status ON facts (status)")
            }
        }

    fun getMigration(): Migration = MIGRATION
}
