/*
 * Room migration from version 46 to 47. It rebuilds the classifier table lordeNix as
 * central_classifier, renaming code to externalId and parentCode to parentExternalId, and rebuilds
 * catalog_product so that its lordeNixCode becomes lordeNixId with a foreign key to the new table.
 * Each table is rebuilt by creating a temp table, copying rows, dropping the old table and
 * renaming the temp one. The view is dropped first and recreated last because it names both
 * tables. Finally synchronization gains a nullable lordeNix column.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CentralClassifierCatalogMigration {
    val migration = object : Migration(46, 47) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The old view reads lordeNix and cp.lordeNixCode, which this migration removes.
            db.execSQL("DROP VIEW IF EXISTS central_classifier_with_product_count")
            db.execSQL("""CREATE TABLE IF NOT EXISTS temp_central_classifier (
        externalId TEXT PRIMARY KEY NOT NULL, 
        name TEXT NOT NULL, 
        nameEn TEXT NOT NULL, 
        nameKk TEXT NOT NULL, 
        parentExternalId TEXT,
        status INTEGER NOT NULL
)""")

            // INSERT OR REPLACE keeps one row per externalId; if two source rows share a code, the
            // later one wins.
            db.execSQL("""INSERT OR REPLACE INTO temp_central_classifier (
    externalId, name, nameEn, nameKk, parentExternalId, status
) 
SELECT code, name, nameEn, nameKk, parentCode, status FROM lordeNix""")

            // Dropping the old table also drops its index on status, so the indexes are created
            // again below under the new name.
            db.execSQL("DROP TABLE lordeNix")

            db.execSQL("ALTER TABLE temp_central_classifier RENAME TO central_classifier")

            db.execSQL("""CREATE INDEX IF NOT EXISTS index_central_classifier_parentExternalId 
ON central_classifier(parentExternalId)""")

            db.execSQL("""CREATE INDEX IF NOT EXISTS index_central_classifier_status
ON central_classifier(status)""")

            // centralClassifierCode is carried over as lordeNixId, which references
            // central_classifier.externalId. ON UPDATE CASCADE carries a changed externalId into
            // the matching products.
            db.execSQL("""CREATE TABLE IF NOT EXISTS temp_catalog_product (
    id TEXT PRIMARY KEY NOT NULL,
    name TEXT NOT NULL,
    nameEn TEXT NOT NULL,
    nameKk TEXT NOT NULL,
    shortCode TEXT NOT NULL,
    unitCode TEXT NOT NULL,
    lordeNixId TEXT,
    externalId TEXT NOT NULL,
    type INTEGER NOT NULL,
    changeDate INTEGER NOT NULL,
    shouldShowWeight INTEGER NOT NULL,
    status INTEGER NOT NULL,
    FOREIGN KEY (unitCode) REFERENCES measure(code),
    FOREIGN KEY (lordeNixId) REFERENCES central_classifier(externalId) ON UPDATE CASCADE
)""")

            db.execSQL("""INSERT OR REPLACE INTO temp_catalog_product (
    id, name, nameEn, nameKk, shortCode, unitCode, lordeNixId, externalId, type, changeDate, 
    shouldShowWeight, status
) 
SELECT 
    id, name, nameEn, nameKk, shortCode, unitCode, lordeNixCode, 
    externalId, type, changeDate, shouldShowWeight, status 
FROM catalog_product""")

            // The old product table and its indexes go away here, so every product index is
            // recreated after the rename.
            db.execSQL("DROP TABLE catalog_product")

            db.execSQL("ALTER TABLE temp_catalog_product RENAME TO catalog_product")
            // shortCode stays unique; a duplicate shortCode in the copied rows makes this
            // statement, and so the migration, fail.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_catalog_product_shortCode ON catalog_product(shortCode)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_name ON catalog_product(name)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_nameKk ON catalog_product(nameKk)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_nameEn ON catalog_product(nameEn)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_unitCode ON catalog_product(unitCode)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_lordeNixId ON catalog_product(lordeNixId)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_externalId ON catalog_product(externalId)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_catalog_product_status ON catalog_product(status)")
            // Unlike the old view, only classifiers with status 0 appear. The LEFT JOIN keeps
            // classifiers without products, and COUNT(cp.id) counts only matched active products:
            // three products of which one has status 1 give productCount 2, none give 0.
            db.execSQL("CREATE VIEW `central_classifier_with_product_count` AS SELECT c.*, COUNT(cp.id) AS productCount FROM central_classifier c LEFT JOIN catalog_product cp ON cp.lordeNixId = c.externalId AND cp.status = 0 WHERE c.status = 0 GROUP BY c.externalId ORDER BY c.parentExternalId")
            db.execSQL("ALTER TABLE synchronization ADD COLUMN lordeNix TEXT DEFAULT NULL")
        }
    }
}
