/*
 * Builds week date ranges from the warehouse's last inventory sync up to now, on the Default
 * dispatcher. The current user's warehouse must exist, or BaseError.WarehouseNotFound is thrown
 * before any sync date is read.
 */
package app.inventory

import app.base.UseCase
import app.data.DateRange
import app.util.DateUtils
import inventory.service.InventoryService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.Date
import kz.soldanor.trinity.common.model.BaseError
import warehouse.usecase.GetWarehouseUseCase

class GetInventoryDateRangesUseCase(
    private val inventoryLocalGateway: InventoryService,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase
) : UseCase<Unit, List<DateRange>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: Unit): List<DateRange> {
        val lastSyncDate: Date?
        val warehouse = getCurrentUserWarehouseUseCase.execute(Unit)
        // Taken once so the fallback start and the range end are the same instant.
        val now = Date()

        if (warehouse != null) {
            // With no recorded sync the start becomes now, so both ends of the span are equal.
            lastSyncDate = inventoryLocalGateway.getLastSyncDate(warehouse.id) ?: now
        } else {
            throw BaseError.WarehouseNotFound
        }

        // Passes now first and the last sync date second.
        return DateUtils.weekRanges(now, lastSyncDate)
    }
}
