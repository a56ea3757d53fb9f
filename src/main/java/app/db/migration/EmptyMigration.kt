package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object EmptyMigration {
    /**
     * Still registered, so Room finds a migration path from version 47 to 48.
     */
    val migration = object : Migration(47, 48) {
        // No schema changes in this version step
        override fun migrate(db: SupportSQLiteDatabase) {}

    }
}
