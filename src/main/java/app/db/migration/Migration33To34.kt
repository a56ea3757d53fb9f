/*
 * Rebuilds the barcode, price_list_item and lordeNix tables by the same four steps: create a temp
 * table with the new schema, copy the rows over, drop the old table, and rename the temp table
 * into its place. SQLite's ALTER TABLE cannot change keys or foreign keys in place, so each table
 * is rebuilt this way. Indexes are created only after each rename, because dropping a table also
 * drops its indexes.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration33To34 {

    /**
     * Room calls migrate when it opens a database stored at version 33 while version 34 is
     * expected.
     */
    val migration = object : Migration(33, 34) { // 33,34
        override fun migrate(db: SupportSQLiteDatabase) {
            // barcode gets a composite primary key, so one code may belong to several products,
            // but each (code, catalogProductId) pair is stored once; deleting or re-keying a
            // catalog_product row cascades to its barcodes.
            db.execSQL("CREATE TABLE temp_barcode(\n" +
                    "    code TEXT NOT NULL,\n" +
                    " catalogProductId TEXT NOT NULL,\n" +
                    " PRIMARY KEY(code,catalogProductId),\n" +
                    " FOREIGN KEY(catalogProductId) REFERENCES catalog_product(id) ON DELETE CASCADE ON UPDATE CASCADE\n" +
                    ") ")
            // With OR REPLACE, rows that repeat a (code, catalogProductId) pair overwrite each
            // other instead of aborting the copy, so duplicates collapse to one row.
            db.execSQL("INSERT OR REPLACE INTO temp_barcode (code, catalogProductId) " +
                    "select code, catalogProductId from barcode")
            db.execSQL("DROP TABLE barcode")
            db.execSQL("ALTER TABLE temp_barcode RENAME TO barcode")
            // The index names follow the pattern index_<table>_<columns>; IF NOT EXISTS keeps a
            // rerun from failing on an index that already exists.
            db.execSQL("CREATE INDEX IF NOT EXISTS index_barcode_code ON barcode (code)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_barcode_catalogProductId ON barcode (catalogProductId)")

            db.execSQL("CREATE TABLE temp_price_list_item (\n" +
                    "    id TEXT PRIMARY KEY NOT NULL,\n" +
                    "    amount INTEGER NOT NULL,\n" +
                    "    catalogProductId TEXT NOT NULL,\n" +
                    "    catalogProductExternalId TEXT NOT NULL,\n" +
                    "    externalId TEXT NOT NULL,\n" +
                    "    priceListId TEXT NOT NULL,\n" +
                    "    priceListExternalId\tTEXT NOT NULL,\n" +
                    "    isFavorites INTEGER NOT NULL,\n" +
                    "    changeDate INTEGER NOT NULL,\n" +
                    "    FOREIGN KEY(catalogProductId) REFERENCES catalog_product(id) ON UPDATE CASCADE ON DELETE CASCADE,\n" +
                    "    FOREIGN KEY(priceListId) REFERENCES price_list(id)\n" +
                    ")")
            // SELECT * copies by column position, so the old price_list_item must have exactly
            // these nine columns in this order; any other count makes the insert fail, and a
            // different order puts values into the wrong columns.
            db.execSQL("INSERT OR REPLACE INTO temp_price_list_item select * from price_list_item")
            db.execSQL("DROP TABLE price_list_item")
            db.execSQL("ALTER TABLE temp_price_list_item RENAME TO price_list_item")
            // The unique index allows at most one item per (priceListId, catalogProductId). It is
            // built after the copy, so creating it fails if the copied rows already repeat a pair.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_price_list_item_priceListId_catalogProductId \n" +
                    "    ON price_list_item (priceListId, catalogProductId)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_price_list_item_priceListId ON price_list_item (priceListId)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_price_list_item_priceListExternalId \n" +
                    "    ON price_list_item (priceListExternalId)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_price_list_item_catalogProductId ON price_list_item (catalogProductId)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_price_list_item_catalogProductExternalId \n" +
                    "    ON price_list_item (catalogProductExternalId)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_price_list_item_externalId ON price_list_item (externalId)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_price_list_item_isFavorites ON price_list_item (isFavorites)")


            // code becomes the primary key, and parentCode is the only nullable column.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS temp_lordeNix (\n" +
                    "        code TEXT PRIMARY KEY NOT NULL, \n" +
                    "        name TEXT NOT NULL, \n" +
                    "        nameEn TEXT NOT NULL, \n" +
                    "        nameKk TEXT NOT NULL, \n" +
                    "        parentCode TEXT\n" +
                    ")")
            // OR REPLACE keeps one row per code when the old table holds duplicate codes.
            db.execSQL(
                """
                INSERT OR REPLACE INTO temp_lordeNix (code, name, nameEn, nameKk, parentCode) 
                SELECT code, name, nameEn, nameKk, parentCode FROM lordeNix
                """
            )
            db.execSQL("DROP TABLE lordeNix")
            db.execSQL("ALTER TABLE temp_lordeNix RENAME TO lordeNix")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_lordeNix_parentCode ON lordeNix(parentCode)")
        }
    }
}
