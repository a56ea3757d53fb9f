/*
 * Adds a purchasePrice column to price_list_item, which existing rows fill with 0, then sets the
 * analytics preference through the Koin-injected AppPreferences.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object Migration59To60 : KoinComponent {
    private val database: AppPreferences by inject()

    val migration = object : Migration(59,60) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE price_list_item ADD COLUMN purchasePrice INTEGER NOT NULL DEFAULT 0")

            // The migrate parameter named database hides the property of the same name, so the
            // object name is needed here to reach AppPreferences.
            Migration59To60.database.setAnalyticsEnabled(true)
        }
    }
}
