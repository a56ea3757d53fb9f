/*
 * Exposes a live stream of debt lists matching a search by handing the search straight to the
 * local gateway, on the IO dispatcher.
 */
package debt2

import app.base.UseCase
import app.debt.model.Debt
import app.debt.model.DebtSearch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class GetDebtRepaymentsUseCase(
    private val debtLocalGateway: DebtLocalGateway
) : UseCase<DebtSearch, Flow<List<Debt>>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: DebtSearch): Flow<List<Debt>> {
        // No filtering happens here: the gateway decides what the search matches and when the flow
        // emits.
        return debtLocalGateway.observeDebts(parameters)
    }
}
