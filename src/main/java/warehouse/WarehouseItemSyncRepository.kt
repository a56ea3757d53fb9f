package warehouse

import app.util.AppPreferences
import app.warehouseitem.WarehouseItemLocalGateway

/**
 * Warehouse item side of synchronization, over the local warehouse item store and the app
 * preferences. Registered in app.di7.DataModule; no caller uses a member of it yet.
 */
class WarehouseItemSyncRepository(
    private val appPreferences: AppPreferences,
    private val warehouseItemLocalGateway: WarehouseItemLocalGateway
)
