/*
 * Adds a non-null integer column, isDisplayCombinedPayment, to settings when Room upgrades the
 * database from version 76 to 77.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.koin.core.component.KoinComponent

object DisplayCombinedPaymentMigration : KoinComponent {
    val displayCombinedPaymentMigration = object : Migration(76, 77) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // DEFAULT 0 fills the new column in existing settings rows, which NOT NULL requires.
            database.execSQL(
                """
                ALTER TABLE settings ADD COLUMN isDisplayCombinedPayment INTEGER NOT NULL DEFAULT 0
                """.trimIndent()
            )
        }
    }
}
