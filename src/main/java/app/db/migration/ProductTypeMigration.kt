/*
 * In the 37→38 step, rewrites type 2 as type 0 in both catalog_product and measure. Every other
 * type value is left as it is.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ProductTypeMigration {
    private val MIGRATION =
        object : Migration(
            37,
            38,
        ) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("UPDATE catalog_product SET type = 0 WHERE type = 2")
                database.execSQL("UPDATE measure SET type = 0 WHERE type = 2")
            }
        }

    fun getMigration(): Migration = MIGRATION
}
