/*
 * Marks one cashless payment entry, found by its id, as active or inactive through the cashless
 * payment repository, running on the IO dispatcher.
 */
package app.settings3

import app.base.UseCase
import cashless.payment.CashlessPaymentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SetActivePosTerminalUseCase(
    private val cashlessPaymentLocalGateway: CashlessPaymentRepository
) : UseCase<SetActivePosTerminalUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The id and flag are passed straight through unchecked.
     */
    override suspend fun execute(parameters: Param) {
        cashlessPaymentLocalGateway.updateActive(parameters.cashlessPaymentId, parameters.isActive)
    }

    data class Param(
        val cashlessPaymentId: String,
        val isActive: Boolean
    )
}
