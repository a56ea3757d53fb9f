package garroro.payment

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.GarroroPaymentMethod

/**
 * Sends a refund of the sale [Param.transactionId] to the Garroro terminal and returns its process
 * id; a missing transaction id is sent empty.
 */
class GarroroRefundUseCase(
    private val garroroRemoteGateway: GarroroRemoteGateway
) : UseCase<GarroroRefundUseCase.Param, String>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): String =
        garroroRemoteGateway.refund(
            parameters.amount,
            parameters.method,
            parameters.transactionId.orEmpty(),
            parameters.cashlessPaymentId
        )

    data class Param(
        val amount: Int,
        val transactionId: String?,
        val method: GarroroPaymentMethod,
        val cashlessPaymentId: String
    )
}
