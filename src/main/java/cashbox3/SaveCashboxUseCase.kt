/*
 * Writes a changed cashbox to the local repository through its update call and returns nothing,
 * with Dispatchers.IO exposed to the base use case.
 */
package cashbox3

import app.base.UseCase
import cashbox2.CashboxRepository
import app.common.Cashbox
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SaveCashboxUseCase(
    /**
     * Шлюз доступа к данным о кассе
     */
    private val cashboxLocalGateway: CashboxRepository
) : UseCase<Cashbox, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Cashbox) {
        cashboxLocalGateway.update(parameters)
    }
}
