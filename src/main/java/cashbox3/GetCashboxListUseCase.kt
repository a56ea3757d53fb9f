/*
 * Loads the list of cashboxes for one outlet and row status from the local repository in one call,
 * with Dispatchers.IO exposed to the base use case.
 */
package cashbox3

import app.base.UseCase
import cashbox2.CashboxRepository
import app.common.Cashbox
import app.common.RowStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetCashboxListUseCase(
    /**
     * Локальный шлюз кассы
     */
    private val cashboxLocalGateway: CashboxRepository
) : UseCase<GetCashboxListUseCase.Param, List<Cashbox>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): List<Cashbox> {
        return cashboxLocalGateway.findByOutlet(
            outletId = parameters.outletId,
            rowStatus = parameters.rowStatus
        )
    }

    /**
     * Unlike the Param of CheckCashboxesInOutletsUseCase and GetCashboxesByOutletUseCase,
     * rowStatus has no default here, so every caller must name it.
     */
    data class Param(
        /**
         * Идентификатор торговой точки для получения доступных касс
         */
        val outletId: String,

        val rowStatus: RowStatus
    )
}
