/*
 * Wraps GarroroRemoteGateway.status in the UseCase base class, so a caller can poll a process id
 * given back by pay or refund.
 */
package garroro.payment

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import payment.status.GarroroStatus

/**
 * Asks the Garroro terminal for the state of the process [Param.processId].
 */
class PaymentStatusUseCase(
    private val garroroRemoteGateway: GarroroRemoteGateway
) : UseCase<PaymentStatusUseCase.Param, GarroroStatus>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Both fields go to the gateway unchanged.
     */
    override suspend fun doWork(parameters: Param): GarroroStatus =
        garroroRemoteGateway.status(parameters.processId, parameters.cashlessPaymentId)

    data class Param(
        val processId: String,
        val cashlessPaymentId: String
    )
}
