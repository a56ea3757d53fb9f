/*
 * Room migration from schema 75 to 76 that adds two nullable text columns, printerIdReceipt and
 * printerIdLabel, to settings; existing rows get NULL in both and no data is copied.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.koin.core.component.KoinComponent

object PrinterIdMigrations : KoinComponent {

    val migration = object : Migration(75, 76) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                """
                ALTER TABLE settings ADD COLUMN printerIdReceipt TEXT DEFAULT NULL
                """.trimIndent()
            )

            database.execSQL(
                """
                ALTER TABLE settings ADD COLUMN printerIdLabel TEXT DEFAULT NULL
                """.trimIndent()
            )
        }
    }
}
