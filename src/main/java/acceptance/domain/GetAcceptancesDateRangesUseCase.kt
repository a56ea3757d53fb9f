/*
 * Builds week date ranges between the current moment and the latest active acceptance date of the
 * current user's warehouse, and declares Dispatchers.IO as its dispatcher.
 */
package acceptance.domain

import acceptance.gateway.AcceptanceLocalGateway
import app.base.UseCase
import app.common.RowStatus
import app.data.DateRange
import app.util.DateUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import warehouse.usecase.GetWarehouseUseCase
import java.util.Date

class GetAcceptancesDateRangesUseCase(private val acceptanceLocalGateway: AcceptanceLocalGateway,
                                      private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase
) : UseCase<Unit, List<DateRange>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Unit): List<DateRange> {
        // Throws WarehouseNotFound before any acceptance lookup when the current user has no
        // warehouse.
        val warehouse = getCurrentUserWarehouseUseCase.execute(Unit)
                ?: throw BaseError.WarehouseNotFound

        val startDate = Date()
        // With no active acceptances, lastDate falls back to startDate, so weekRanges receives the
        // same instant for both ends.
        val lastDate = (acceptanceLocalGateway.findLatestDate(warehouse.id, RowStatus.ACTIVE) ?: startDate)

        return DateUtils.weekRanges(startDate, lastDate)
    }
}
