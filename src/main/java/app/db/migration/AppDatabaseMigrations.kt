/*
 * Defines the single Room migration from schema 57 to 58 and hands it out through the migration
 * property. The migration adds columns and an index, sets paymentStatus on every acceptance row
 * from isWithoutPay and type, and shifts synchronization priorities. It also turns sync on in
 * AppPreferences.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AppDatabaseMigrations : KoinComponent {
    /**
     * Koin's inject() is lazy, so AppPreferences is only resolved when migrate reaches
     * setSyncEnabled.
     */
    private val service: AppPreferences by inject()

    private val MIGRATION_57_58 = object : Migration(57, 58) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE synchronization ADD COLUMN acceptance TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE acceptance ADD COLUMN rowStatus INTEGER NOT NULL DEFAULT 0")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_acceptance_rowStatus ON acceptance (rowStatus)")

            // Reads every acceptance row and writes its paymentStatus one row at a time; an empty
            // table leaves the loop without updates.
            database.query("SELECT id, isWithoutPay, type FROM acceptance").use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                    val isWithoutPay: Int = cursor.getInt(cursor.getColumnIndexOrThrow("isWithoutPay"))
                    val type: Int = cursor.getInt(cursor.getColumnIndexOrThrow("type"))
                    // Acceptances without payment or of type 2 get status 3, all others status 1
                    val paymentStatus = if (isWithoutPay == 1 || type == 2)
                        3
                    else
                        1
                    // Values are bound as arguments; for example, a row with isWithoutPay 0 and
                    // type 5 gets 1.
                    database.execSQL("UPDATE acceptance SET paymentStatus = ? WHERE id = ?", arrayOf<Any>(paymentStatus, id))
                }
            }

            // Move every synchronization priority one level down
            database.execSQL("UPDATE synchronization SET priority = '5' WHERE priority = '4'")
            // The steps run from the highest priority down so each row moves once; if 1→2 ran
            // first, that row would then match 2→3, 3→4 and 4→5 and end at 5.
            database.execSQL("UPDATE synchronization SET priority = '4' WHERE priority = '3'")
            database.execSQL("UPDATE synchronization SET priority = '3' WHERE priority = '2'")
            database.execSQL("UPDATE synchronization SET priority = '2' WHERE priority = '1'")

            // This writes to preferences, not to the database, as a side effect of running the
            // migration.
            service.setSyncEnabled(true)

            database.execSQL("ALTER TABLE settings ADD COLUMN isEnabledDebtors INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * The getter returns the same Migration object on every access.
     */
    val migration: Migration
        get() {
            return MIGRATION_57_58
        }
}
