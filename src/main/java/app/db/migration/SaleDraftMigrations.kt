/*
 * Room migration from version 49 to 50 that replaces sale_draft with a new table keyed by id. It
 * references user and cashbox, and each listed column gets its own index.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.koin.core.component.KoinComponent

object SaleDraftMigrations : KoinComponent {

    /*
     * 1.) Drop existing sale draft table
     * 2.) Create brand new sale draft table
     */
    val migration = object : Migration(49, 50) {
        // No rows are copied, so every stored draft is lost. DROP TABLE without IF EXISTS makes
        // the migration fail if sale_draft is missing.
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE sale_draft")

            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS sale_draft (
                id TEXT PRIMARY KEY NOT NULL,
                createDate INTEGER NOT NULL,
                totalSum INTEGER NOT NULL,
                saleType INTEGER NOT NULL,
                userId TEXT NOT NULL,
                paymentType INTEGER NOT NULL,
                cashboxId TEXT NOT NULL,
                FOREIGN KEY (userId) REFERENCES user(id),
                FOREIGN KEY (cashboxId) REFERENCES cashbox(id))
                """
            )

            // The dropped table took its indexes with it, so all of them are created here.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_sale_draft_createDate ON sale_draft(createDate)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_sale_draft_totalSum ON sale_draft(totalSum)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_sale_draft_saleType ON sale_draft(saleType)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_sale_draft_userId ON sale_draft(userId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_sale_draft_paymentType ON sale_draft(paymentType)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_sale_draft_cashboxId ON sale_draft(cashboxId)")
        }
    }
}
