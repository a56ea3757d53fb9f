/*
 * Asks the cashless payment API for the status of a payment, identified by its process id and
 * cashless payment id. The call runs on the IO dispatcher and the Status is returned unchanged.
 */
package valteren.usecase

import app.base.UseCase
import app.payment5.CashlessPaymentApi
import cheque.Status
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class PaymentStatusUseCase @Inject constructor(
    private val valteRenRepository: CashlessPaymentApi
) : UseCase<PaymentStatusUseCase.Param, Status>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): Status =
        valteRenRepository.getPaymentResult(parameters.processId, parameters.cashlessPaymentId)

    data class Param(
        val processId: String,
        val cashlessPaymentId: String
    )
}
