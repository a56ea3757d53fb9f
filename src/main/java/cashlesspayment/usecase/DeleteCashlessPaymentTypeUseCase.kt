/*
 * Deletes one cashless payment type by id through the repository. Dispatchers.IO is declared as
 * the dispatcher for the database call, and Param carries only the id.
 */
package cashlesspayment.usecase

import app.base.UseCase
import cashless.payment.CashlessPaymentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

class DeleteCashlessPaymentTypeUseCase(
    private val cashlessPaymentLocalGateway: CashlessPaymentRepository,
) : UseCase<DeleteCashlessPaymentTypeUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param) {
        cashlessPaymentLocalGateway.deleteById(parameters.cashlessPaymentTypeId)
    }

    data class Param(val cashlessPaymentTypeId: String)
}
