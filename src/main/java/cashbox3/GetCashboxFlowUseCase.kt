/*
 * Turns a cashbox id into the local repository's flow for that cashbox, with Dispatchers.IO
 * exposed to the base use case; the element type is nullable, so collectors must handle null.
 */
package cashbox3

import app.base.UseCase
import cashbox2.CashboxRepository
import app.common.Cashbox
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class GetCashboxFlowUseCase(
    private val cashboxLocalGateway: CashboxRepository
) : UseCase<GetCashboxFlowUseCase.Param, Flow<Cashbox?>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): Flow<Cashbox?> {
        return cashboxLocalGateway.observeById(parameters.cashboxId)
    }

    data class Param(val cashboxId: String)
}
