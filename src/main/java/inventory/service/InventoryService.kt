/*
 * Declares a suspending storage contract for inventories. It covers lookup by id, saving, a
 * warehouse's last sync date, and a status update that returns a Boolean. It also provides a paged
 * DataSource.Factory of inventory details for a date range.
 */
package inventory.service

import androidx.paging.DataSource
import kz.soldanor.trinity.inventory.model.InventoryStatus
import app.data.DateRange
import inventory.pdf.Inventory
import inventory.pdf.InventoryDetail
import java.util.Date

interface InventoryService {
    suspend fun findInventoryById(id: String): Inventory?
    suspend fun saveInventory(inventory: Inventory)
    suspend fun getLastSyncDate(warehouseId: String): Date?
    suspend fun updateStatus(status: InventoryStatus, warehouseId: String): Boolean
    suspend fun getInventoryCountsByDateRange(
        dateRange: DateRange,
        warehouseId: String,
    ): DataSource.Factory<Int, InventoryDetail>
}
