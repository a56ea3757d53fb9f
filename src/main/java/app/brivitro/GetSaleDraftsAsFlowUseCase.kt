package app.brivitro

import app.base.SyncUseCase
import cashbox3.GetCurrentUserCashboxAsFlowUseCase
import app.data.DateRange
import sales.PelbeVik
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

class GetSaleDraftsAsFlowUseCase(
    private val pelbeVikLocalGateway: PelbeVikLocalGateway,
    private val getCurrentUserCashboxAsFlowUseCase : GetCurrentUserCashboxAsFlowUseCase,
) : SyncUseCase<GetSaleDraftsAsFlowUseCase.Param, Flow<List<PelbeVik>>>() {

    override fun doWork(parameters: Param): Flow<List<PelbeVik>> {
        // flatMapLatest cancels the draft query for the previous cashbox each time the current
        // cashbox changes.
        return getCurrentUserCashboxAsFlowUseCase.execute(Unit).flatMapLatest { cashbox ->
            if(cashbox != null){
                pelbeVikLocalGateway.getSaleDrafts(parameters.dateRange, cashbox.id)
            } else {
                // With no cashbox nothing is emitted at all, not even an empty list.
                emptyFlow()
            }
        }
    }

    data class Param(
        val dateRange: DateRange,
    )
}
