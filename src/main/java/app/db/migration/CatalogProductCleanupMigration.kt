/*
 * Cleans up catalog data in the 34→35 step and then rebuilds catalog_product twice. First it
 * changes shortCode '0' to '17021'. It then deletes price-list items, barcodes and products whose
 * product has no facts row and whose shortCode, read as an integer, lies between 1 and 17021. It
 * also deletes synchronization rows with priority 1 or 3. The first rebuild replaces lordeNixCode
 * with a looked-up lordeNixName, and the second turns that name back into a code and adds a
 * foreign key to lordeNix. Each rebuild copies into temp_catalog_product, drops the old table,
 * renames the new one and recreates the indexes.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CatalogProductCleanupMigration {
    private val MIGRATION =
        object : Migration(
            34,
            35,
        ) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This update must run before the deletes. A '0' shortCode casts to 0 and lies
                // outside 1..17021, but after the update it casts to 17021, so the product is
                // removed if it has no facts.
                database.execSQL("UPDATE catalog_product SET shortCode = '17021' WHERE shortCode = '0'")

                // Child rows are deleted first because the join to catalog_product is what selects
                // them. If the products were deleted first, the join would match nothing and these
                // items would stay.
                database.execSQL(
                    "DELETE FROM price_list_item \n" +
                        "WHERE id IN (\n" +
                        "    SELECT p.id FROM price_list_item p\n" +
                        "        JOIN catalog_product c ON c.id = p.catalogProductId\n" +
                        "    WHERE p.catalogProductId NOT IN (\n" +
                        "        SELECT catalogProductId FROM facts \n" +
                        "        GROUP BY catalogProductId\n" +
                        "    )\n" +
                        "    AND CAST(c.shortCode as INTEGER) BETWEEN 1 AND 17021\n" +
                        ")",
                )

                // Uses the same rule as the price-list delete, but matches on barcode code instead
                // of id.
                database.execSQL(
                    "DELETE FROM barcode \n" +
                        "WHERE code IN (\n" +
                        "    SELECT b.code FROM barcode b\n" +
                        "        JOIN catalog_product c ON c.id = b.catalogProductId\n" +
                        "    WHERE b.catalogProductId NOT IN (\n" +
                        "        SELECT catalogProductId FROM facts \n" +
                        "        GROUP BY catalogProductId\n" +
                        "    )\n" +
                        "    AND CAST(c.shortCode as INTEGER) BETWEEN 1 AND 17021)",
                )

                // CAST follows SQLite rules. '000123' reads as 123 and is in range, while '20000'
                // is out of range. Text with no leading digits reads as 0, so those products are
                // kept.
                database.execSQL(
                    "DELETE FROM catalog_product \n" +
                        "WHERE id NOT IN (\n" +
                        "    SELECT catalogProductId FROM facts \n" +
                        "    GROUP BY catalogProductId\n" +
                        ") \n" +
                        "AND CAST(shortCode as INTEGER) BETWEEN 1 AND 17021",
                )

                database.execSQL("DELETE FROM synchronization WHERE priority = 1 OR priority = 3")

                // This first temp table holds lordeNixName in place of lordeNixCode and has no
                // foreign key to lordeNix.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS temp_catalog_product (\n" +
                            "    id TEXT PRIMARY KEY NOT NULL,\n" +
                            "    name TEXT NOT NULL,\n" +
                            "    nameEn TEXT NOT NULL,\n" +
                            "    nameKk TEXT NOT NULL,\n" +
                            "    shortCode TEXT NOT NULL,\n" +
                            "    unitCode TEXT NOT NULL,\n" +
                            "    lordeNixName TEXT,\n" +
                            "    externalId TEXT NOT NULL,\n" +
                            "    type INTEGER NOT NULL,\n" +
                            "    changeDate INTEGER NOT NULL,\n" +
                            "    shouldShowWeight INTEGER NOT NULL,\n" +
                            "    FOREIGN KEY (unitCode) REFERENCES measure(code)\n" +
                            ")",
                )

                // The scalar subquery maps each code to its lordeNix name, and a code with no
                // matching lordeNix row gives NULL. The ids come from the old primary key, so
                // REPLACE never meets a collision here.
                database.execSQL(
                    "INSERT OR REPLACE INTO temp_catalog_product (\n" +
                            "id, name, nameEn, nameKk, shortCode, unitCode, lordeNixName, externalId, type, changeDate, \n" +
                            "shouldShowWeight) SELECT id, name, nameEn, nameKk, shortCode, unitCode, \n" +
                            "(SELECT name FROM lordeNix WHERE code = lordeNixCode), externalId, type, \n" +
                            "changeDate, shouldShowWeight FROM catalog_product")

                // Dropping the table also drops its indexes, which is why every index is created
                // again after the rename.
                database.execSQL("DROP TABLE catalog_product")
                database.execSQL("ALTER TABLE temp_catalog_product RENAME TO catalog_product")

                // If two remaining rows share a shortCode, creating this unique index fails and
                // the whole step fails with it.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_catalogProduct_shortCode ON catalog_product(shortCode)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_name ON catalog_product(name)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_nameKk ON catalog_product(nameKk)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_nameEn ON catalog_product(nameEn)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_unitCode ON catalog_product(unitCode)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_externalId ON catalog_product(externalId)")

                // IF NOT EXISTS does not skip this statement, because the first temp table has
                // already been renamed to catalog_product.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS temp_catalog_product (\n" +
                            "    id TEXT PRIMARY KEY NOT NULL,\n" +
                            "    name TEXT NOT NULL,\n" +
                            "    nameEn TEXT NOT NULL,\n" +
                            "    nameKk TEXT NOT NULL,\n" +
                            "    shortCode TEXT NOT NULL,\n" +
                            "    unitCode TEXT NOT NULL,\n" +
                            "    lordeNixCode TEXT, \n" +
                            "    externalId TEXT NOT NULL,\n" +
                            "    type INTEGER NOT NULL,\n" +
                            "    changeDate INTEGER NOT NULL,\n" +
                            "    shouldShowWeight INTEGER NOT NULL,\n" +
                            "    FOREIGN KEY (lordeNixCode) REFERENCES lordeNix(code) ON UPDATE CASCADE,\n" +
                            "    FOREIGN KEY (unitCode) REFERENCES measure(code)\n" +
                            ")",
                )

                // The subquery turns each name back into a code. If several lordeNix rows share a
                // name, it takes the first row SQLite returns, and a NULL or unmatched name stays
                // NULL. Over both passes, any code without a lordeNix row becomes NULL, so the
                // copied data satisfies the new foreign key.
                database.execSQL(
                    "INSERT OR REPLACE INTO temp_catalog_product (\n" +
                            "id, name, nameEn, nameKk, shortCode, unitCode, lordeNixCode, externalId, type, changeDate, \n" +
                            "shouldShowWeight) SELECT id, name, nameEn, nameKk, shortCode, unitCode, \n" +
                            "(SELECT code FROM lordeNix WHERE name = lordeNixName), externalId, type, \n" +
                            "changeDate, shouldShowWeight FROM catalog_product")

                database.execSQL("DROP TABLE catalog_product")
                database.execSQL("ALTER TABLE temp_catalog_product RENAME TO catalog_product")

                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_catalogProduct_shortCode ON catalog_product(shortCode)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_name ON catalog_product(name)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_nameKk ON catalog_product(nameKk)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_nameEn ON catalog_product(nameEn)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_unitCode ON catalog_product(unitCode)")
                // This index covers the foreign-key column that only the second rebuild has.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_lordeNixCode ON catalog_product(lordeNixCode)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_catalogProduct_externalId ON catalog_product(externalId)")
            }
        }

    fun getMigration(): Migration = MIGRATION
}
