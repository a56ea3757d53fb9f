/*
 * Asks the local cashbox repository whether any cashbox exists in the given outlets with the given
 * row status, and returns that answer unchanged, with Dispatchers.IO exposed to the base use case.
 */
package cashbox3

import app.base.UseCase
import cashbox2.CashboxRepository
import app.common.RowStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CheckCashboxesInOutletsUseCase(
    private val cashboxLocalGateway: CashboxRepository
) : UseCase<CheckCashboxesInOutletsUseCase.Param, Boolean>() {

    private val ioDispatcher = Dispatchers.IO
    override val dispatcher: CoroutineDispatcher get() = ioDispatcher

    override suspend fun doWork(parameters: Param): Boolean {
        return cashboxLocalGateway.existsInOutlets(
            outletIds = parameters.outletIds,
            rowStatus = parameters.rowStatus
        )
    }

    /**
     * rowStatus defaults to ACTIVE, so Param(listOf(id)) checks only active rows; an empty
     * outletIds list is passed on as is, and the repository decides its result.
     */
    data class Param(
        val outletIds: List<String>,
        val rowStatus: RowStatus = RowStatus.ACTIVE
    )
}
