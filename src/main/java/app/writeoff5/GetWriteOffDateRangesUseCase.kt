/*
 * Builds week ranges for the current user's warehouse on the IO dispatcher. The ranges span from
 * the date getLastCreateDate reports for that warehouse up to now.
 */
package app.writeoff5

import app.base.UseCase
import app.data.DateRange
import kz.soldanor.trinity.common.model.BaseError
import app.util.DateUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import warehouse.usecase.GetWarehouseUseCase
import writeoff.local.WriteOffRepository
import java.util.Date

class GetWriteOffDateRangesUseCase(
    private val writeoffLocalGateway: WriteOffRepository,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase
) : UseCase<Unit, List<DateRange>>() {

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    override suspend fun execute(parameters: Unit): List<DateRange> {

        // Throws WarehouseNotFound when the user has no warehouse, before any write-off query
        // runs.
        val warehouse = getCurrentUserWarehouseUseCase(Unit) ?: throw BaseError.WarehouseNotFound
        val today = Date()
        // When no write-off is stored, the start falls back to today, so both ends passed to
        // weekRanges are the same date.
        val firstWriteoffDate = writeoffLocalGateway.getLastCreateDate(warehouse.id)
            ?: today

        return DateUtils.weekRanges(today, firstWriteoffDate)
    }

}
