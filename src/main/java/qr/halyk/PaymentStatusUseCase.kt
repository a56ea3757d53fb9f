/*
 * Fetches the payment status of one order at one outlet by passing both Param fields unchanged to
 * RendaRexRemoteGateway.getPaymentStatus, running on the Default dispatcher.
 */
package qr.halyk

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.mvisaqr.model.HalykPaymentStatus

class PaymentStatusUseCase(
    private val rendaRexRemoteGateway: RendaRexRemoteGateway
) : UseCase<PaymentStatusUseCase.Param, HalykPaymentStatus>() {
    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Default

    override suspend fun execute(parameters: Param): HalykPaymentStatus {
        return rendaRexRemoteGateway.getPaymentStatus(parameters.outletId, parameters.orderId)
    }

    data class Param(
        val outletId: String,
        val orderId: String
    )
}
