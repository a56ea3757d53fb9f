/*
 * Implements InventoryService over Room: each method asks the provider for the DAO, runs one query
 * or insert, and converts between entities and models with ItemMapper.
 */
package app.inventory.data

import androidx.paging.DataSource
import app.data.DateRange
import kz.soldanor.trinity.inventory.model.InventoryStatus
import inventory.pdf.Inventory
import inventory.pdf.InventoryDetail
import inventory.service.InventoryService
import mapper.ItemMapper
import java.util.Date

class InventoryRepositoryImpl(private val inventoryDaoProvider: InventoryDaoProvider) :
    InventoryService {

    override suspend fun findInventoryById(id: String): Inventory? {
        // A missing id gives null without calling the mapper.
        return inventoryDaoProvider.getInventoryDao().findById(id)?.let(ItemMapper::toModel)
    }

    override suspend fun getLastSyncDate(warehouseId: String): Date? {
        return inventoryDaoProvider.getInventoryDao().getLastDate(warehouseId)
    }

    override suspend fun saveInventory(inventory: Inventory) {
        inventoryDaoProvider.getInventoryDao().insert(ItemMapper.toEntity(inventory))
    }

    /**
     * Only reads: returns true when at least one row in the warehouse has this status, so a count
     * of 3 gives true and 0 gives false.
     */
    override suspend fun updateStatus(status: InventoryStatus, warehouseId: String): Boolean {
        return inventoryDaoProvider.getInventoryDao().countByStatus(status, warehouseId) > 0
    }

    /**
     * The mapping runs per loaded page, so entities are converted only as the pager requests them.
     */
    override suspend fun getInventoryCountsByDateRange(dateRange: DateRange, warehouseId: String): DataSource.Factory<Int, InventoryDetail> {
        return inventoryDaoProvider.getInventoryDao()
            .findPagedByDateRange(dateRange.fromDate, dateRange.toDate, warehouseId)
            .mapByPage { ItemMapper.toModels(it) }
    }
}
