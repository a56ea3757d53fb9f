/*
 * Adds a nameSearch column to catalog_product and indexes it, then fills it for existing rows.
 * Each row's name is passed through UpperCaseHelper.toUpperRoot and written back with one UPDATE
 * per id.
 */
package app.db.migration

import androidx.core.database.getStringOrNull
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.UpperCaseHelper

object CatalogNameSearchMigration {
    val migration = object : Migration(68, 69) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE catalog_product ADD COLUMN nameSearch TEXT DEFAULT NULL")
            db.execSQL("CREATE INDEX `index_catalog_product_nameSearch` ON `catalog_product` (`nameSearch`)")

            val allProducts = db.query("SELECT id, name FROM catalog_product")
            allProducts.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getStringOrNull(cursor.getColumnIndexOrThrow("id"))
                    val name = cursor.getStringOrNull(cursor.getColumnIndexOrThrow("name"))
                    // A null name leaves nameSearch null instead of calling the helper.
                    val nameSearch = name?.let { UpperCaseHelper.toUpperRoot(it) }

                    // Rows are matched by id, so a row whose id reads as null is never updated,
                    // because id = NULL matches nothing in SQL.
                    db.execSQL(
                        "UPDATE catalog_product SET nameSearch = ? WHERE id = ?",
                        arrayOf(nameSearch, id)
                    )
                }
            }
        }
    }
}
