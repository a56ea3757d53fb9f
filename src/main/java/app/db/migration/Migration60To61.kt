/*
 * Adds three indexes to facts and sets status 3 on synchronization rows whose ticket column is
 * set. That column is the one added by Migration58To59.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.koin.core.component.KoinComponent

object Migration60To61 : KoinComponent {

    val migration = object : Migration(60,61) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE INDEX IF NOT EXISTS index_facts_warehouseId_catalogProductId_status ON facts(warehouseId, catalogProductId, status)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_facts_catalogProductId_status ON facts(catalogProductId, status)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_facts_createDate ON facts(createDate)")

            // Rows whose ticket is NULL keep whatever status they already had.
            db.execSQL("UPDATE synchronization SET status = 3 WHERE ticket IS NOT NULL")
        }
    }
}
