package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object CentralClassifierStatusMigration {
    val migration = object : Migration(43, 44) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Add status column to CentralClassifier table
            db.execSQL("ALTER TABLE lordeNix ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
            // Existing classifiers get status 0. The view below counts only products with status
            // 0, and the LEFT JOIN gives classifiers with no such product a count of zero.
            db.execSQL("CREATE INDEX IF NOT EXISTS index_lordeNix_status ON lordeNix (status)")

            // Create view with the count of active products per classifier
            db.execSQL("CREATE VIEW `central_classifier_with_product_count` AS SELECT c.*, COUNT(cp.id) AS productCount FROM lordeNix c LEFT JOIN catalog_product cp ON cp.lordeNixCode = c.code AND cp.status = 0 GROUP BY c.code ORDER BY c.parentCode")
        }
    }
}
