/*
 * Builds week ranges for the current user's warehouse, spanning from today back to the warehouse's
 * last posting date. The warehouse comes from GetWarehouseUseCase, the last date comes from the
 * posting repository, and DateUtils.weekRanges splits the span.
 */
package app.posting.domain

import app.base.UseCase
import app.data.DateRange
import app.util.DateUtils
import app.warehouse.Warehouse
import warehouse.usecase.GetWarehouseUseCase
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import posting4.PostingRepository

class GetPostingDateRangesUseCase(
    private val postingLocalGateway: PostingRepository,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase
) : UseCase<Unit, List<DateRange>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Unit): List<DateRange> {
        // With no warehouse for the current user the call fails with BaseError.WarehouseNotFound
        // rather than returning an empty list.
        val currentUserWarehouse: Warehouse = getCurrentUserWarehouseUseCase.invoke(Unit) ?: throw BaseError.WarehouseNotFound
        val currentDate = Date()
        // A warehouse with no postings falls back to the same Date object as today, so weekRanges
        // gets a zero-length span.
        val lastPostingDate = postingLocalGateway.getLastPostingDate(currentUserWarehouse.id) ?: currentDate
        return DateUtils.weekRanges(currentDate, lastPostingDate)
    }

}
