/*
 * Adds a nullable paymentType column to debt in the 67→68 step and indexes it. Existing debts get
 * NULL.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DebtPaymentTypeMigration {
    private val MIGRATION =
        object : Migration(
            67,
            68,
        ) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE debt ADD COLUMN paymentType INTEGER DEFAULT NULL")
                // There is no IF NOT EXISTS, so the step throws if an index with this name already
                // exists.
                database.execSQL("CREATE INDEX `index_debt_paymentType` ON `debt` (`paymentType`)")
            }
        }

    fun getMigration(): Migration = MIGRATION
}
