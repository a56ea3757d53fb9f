/*
 * In the 40→41 step, sets shortCode to '000000' on products whose shortCode is exactly the text
 * '0'. Values such as '00' do not match.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object ShortCodeResetMigration {
    private val MIGRATION: Migration =
        object : Migration(
            40,
            41,
        ) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("UPDATE catalog_product SET shortCode = ? WHERE shortCode = ?", arrayOf("000000", "0"))
            }
        }

    fun getMigration(): Migration = MIGRATION
}
