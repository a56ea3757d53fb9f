/*
 * Streams the sale drafts in a date range for whichever cashbox the current user has. Each time
 * the cashbox flow emits, the drafts are re-read for that cashbox.
 */
package app.draft

import app.base.SyncUseCase
import cashbox3.GetCurrentUserCashboxAsFlowUseCase
import app.data.DateRange
import sales.SaleDraft
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

class GetSaleDraftsAsFlowUseCase(
    private val saleDraftLocalGateway: SaleDraftLocalGateway,
    private val getCurrentUserCashboxAsFlowUseCase : GetCurrentUserCashboxAsFlowUseCase,
) : SyncUseCase<GetSaleDraftsAsFlowUseCase.Param, Flow<List<SaleDraft>>>() {

    override fun doWork(parameters: Param): Flow<List<SaleDraft>> {
        // flatMapLatest cancels the previous cashbox's draft query whenever a new cashbox arrives.
        // A null cashbox maps to emptyFlow, which emits no list, so collectors get nothing new
        // until a cashbox appears.
        return getCurrentUserCashboxAsFlowUseCase.execute(Unit).flatMapLatest { cashbox ->
            if(cashbox != null){
                saleDraftLocalGateway.getSaleDrafts(parameters.dateRange, cashbox.id)
            } else {
                emptyFlow()
            }
        }
    }

    data class Param(
        val dateRange: DateRange,
    )
}
