/*
 * Builds weekly date ranges that run from the date the ticket store holds for the current cashbox
 * up to now.
 */
package saleshistory

import kz.soldanor.trinity.auth.AuthError
import app.base.UseCase
import app.data.DateRange
import app.ticket.TicketLocalGateway
import app.util.DateUtils
import cashbox3.GetCurrentUserCashboxUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.Date

class GetSalesHistoryDateRangesUseCase(
    private val ticketLocalGateway: TicketLocalGateway,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase
) : UseCase<Unit, List<DateRange>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: Unit): List<DateRange> {
        // A missing cashbox fails with AuthError.CashboxNotFound instead of yielding an empty
        // list.
        val cashbox = getCurrentUserCashboxUseCase.execute(Unit)
            ?: throw AuthError.CashboxNotFound
        val endDate = Date()
        // With no stored date, the start equals the end, so weekRanges gets a zero-length span;
        // note that it takes the end date first.
        val startDate = ticketLocalGateway.fetchCashboxDate(cashbox.id) ?: endDate

        return DateUtils.weekRanges(endDate, startDate)
    }
}
