/*
 * Replaces the two-column index on price_list_item with a unique index over priceListId,
 * catalogProductId and status in the 61→62 step.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.koin.core.component.KoinComponent

object PriceListItemIndexMigration: KoinComponent {
    private val MIGRATION = object : Migration(61, 62) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP INDEX IF EXISTS index_price_list_item_priceListId_catalogProductId")
            // Duplicates are not removed first, so this fails if two items share all three values.
            // The 63→64 step later recreates the index as non-unique.
            database.execSQL(
                """CREATE UNIQUE INDEX IF NOT EXISTS index_price_list_item_priceListId_catalogProductId_status 
                    ON price_list_item (priceListId, catalogProductId, status)""".trimMargin(),
            )
        }
    }

    fun getMigration(): Migration = MIGRATION
}
