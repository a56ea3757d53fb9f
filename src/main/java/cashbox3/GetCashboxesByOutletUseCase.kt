/*
 * Builds, synchronously, a flow of the cashbox list for an outlet filtered by cashbox type and row
 * status, returning the repository's observe flow rather than a one-time list as
 * GetCashboxListUseCase does.
 */
package cashbox3

import app.base.SyncUseCase
import cashbox2.CashboxRepository
import app.common.Cashbox
import app.common.RowStatus
import kz.soldanor.trinity.entity.CashboxType
import kotlinx.coroutines.flow.Flow

class GetCashboxesByOutletUseCase(
    private val cashboxLocalGateway: CashboxRepository
) : SyncUseCase<GetCashboxesByOutletUseCase.Param, Flow<List<Cashbox>>>() {

    override fun doWork(parameters: Param): Flow<List<Cashbox>> {
        return cashboxLocalGateway.observeByOutletAndType(
            outletId = parameters.outletId,
            type = parameters.type,
            rowStatus = parameters.rowStatus
        )
    }

    /**
     * With the defaults, Param(outletId) alone asks for the active SALE cashboxes of that outlet.
     */
    data class Param(
        val outletId: String,
        val type: CashboxType = CashboxType.SALE,
        val rowStatus: RowStatus = RowStatus.ACTIVE
    )
}
