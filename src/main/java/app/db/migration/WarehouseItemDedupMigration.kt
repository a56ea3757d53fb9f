/*
 * Keeps one warehouseItem per catalogProductId, warehouseId and status in the 62→63 step, then
 * enforces that with a unique index.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.koin.core.component.KoinComponent

object WarehouseItemDedupMigration: KoinComponent {

    private val MIGRATION = object : Migration(62, 63) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Relies on SQLite taking the bare id from the row that holds MAX(changeDate). For
            // rows with changeDate 100 and 200 under the same three values, the 200 row stays.
            // This delete must run before the index, which fails if duplicates remain.
            database.execSQL("""
                DELETE FROM `warehouseItem` WHERE `id` NOT IN (
                    SELECT `id` FROM (
                        SELECT `id`, MAX(`changeDate`)
                        FROM `warehouseItem`
                        GROUP BY `catalogProductId`, `warehouseId`, `status`
                    )
                )    
            """)
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_warehouseItem_catalogProductId_warehouseId_status` ON `warehouseItem` (`catalogProductId`,`warehouseId`, `status`)")
        }
    }

    fun getMigration(): Migration = MIGRATION
}
