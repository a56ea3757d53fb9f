/*
 * Upgrades version 42 to 43 by giving outlet and cashbox a rowStatus column and warehouse a status
 * column. Each new column is an indexed, non-null integer.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object OutletWarehouseCashboxStatusMigration {
    val migration = object : Migration(42, 43) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Add rowStatus to Outlet
            db.execSQL("ALTER TABLE outlet ADD COLUMN rowStatus INTEGER NOT NULL DEFAULT 0")
            // ADD COLUMN accepts NOT NULL only with a non-null default, so every existing row
            // starts at 0. IF NOT EXISTS skips an index that is already present.
            db.execSQL("CREATE INDEX IF NOT EXISTS index_outlet_rowStatus ON outlet (rowStatus)")

            // Add status to Warehouse
            db.execSQL("ALTER TABLE warehouse ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_warehouse_status ON warehouse (status)")

            // Add rowStatus to Cashbox
            db.execSQL("ALTER TABLE cashbox ADD COLUMN rowStatus INTEGER NOT NULL DEFAULT 0")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_cashbox_rowStatus ON cashbox (rowStatus)")
        }
    }
}
