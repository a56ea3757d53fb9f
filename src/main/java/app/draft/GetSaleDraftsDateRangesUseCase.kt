/*
 * Lists the week ranges from the current cashbox's last sync date up to now. It throws an auth
 * error when the user has no cashbox.
 */
package app.draft

import app.base.UseCase
import cashbox3.GetCurrentUserCashboxUseCase
import app.data.DateRange
import kz.soldanor.trinity.auth.AuthError
import app.util.DateUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.Date

class GetSaleDraftsDateRangesUseCase(
    private val saleDraftLocalGateway: SaleDraftLocalGateway,
    private val getCurrentUserCashboxUseCase : GetCurrentUserCashboxUseCase
) : UseCase<Unit, List<DateRange>>() {

    /**
     * doWork, including the gateway's last-sync lookup, runs on the IO dispatcher.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO


    override suspend fun doWork(parameters: Unit): List<DateRange> {
        val cashbox = getCurrentUserCashboxUseCase.invoke(Unit)

        // A missing cashbox is a failure, not an empty result.
        if(cashbox == null){
            throw AuthError.CashboxNotFound
        }

        val now = Date()
        // With no stored sync date, both bounds are the same current instant.
        return DateUtils
            .weekRanges(now, saleDraftLocalGateway.getLastSyncDate(cashbox.id) ?: now)
    }
}
