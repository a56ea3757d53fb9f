/*
 * Saves a cashless payment through the repository. The payment itself is the parameter, and
 * Dispatchers.IO is declared as the dispatcher for the write.
 */
package cashlesspayment.usecase

import app.base.UseCase
import app.common.CashlessPayment
import cashless.payment.CashlessPaymentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

class SaveCashlessPaymentUseCase(
    private val cashlessPaymentLocalGateway: CashlessPaymentRepository,
) : UseCase<CashlessPayment, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: CashlessPayment) {
        cashlessPaymentLocalGateway.save(parameters)
    }
}
