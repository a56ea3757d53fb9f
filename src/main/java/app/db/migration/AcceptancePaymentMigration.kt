/*
 * Adds the acceptance_payment table in the 66→67 step. Each row is tied to an acceptance row
 * through acceptanceId, and that column gets an index.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AcceptancePaymentMigration {
    private val MIGRATION =
        object : Migration(
            66,
            67,
        ) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This is a plain CREATE TABLE without IF NOT EXISTS, so the step throws if the
                // table is already there.
                database.execSQL(
                    """
                CREATE TABLE acceptance_payment (
                id TEXT PRIMARY KEY NOT NULL,
                acceptanceId TEXT NOT NULL,
                amount INTEGER NOT NULL,
                type INTEGER NOT NULL,
                createDate INTEGER NOT NULL,
                FOREIGN KEY (acceptanceId) REFERENCES acceptance(id))
                """
                )
                database.execSQL("CREATE INDEX `index_acceptance_payment_acceptanceId` ON `acceptance_payment` (`acceptanceId`)")
            }
        }

    fun getMigration(): Migration = MIGRATION
}
