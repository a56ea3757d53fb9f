package garroro.payment

import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import payment.status.GarroroStatus

/**
 * Commands sent to the Garroro terminal; payment and refund return the terminal's process id,
 * which status then polls.
 */
interface GarroroRemoteGateway {

    suspend fun pay(amount: Int, method: GarroroPaymentMethod, cashlessPaymentId: String?): String

    suspend fun refund(
        amount: Int,
        method: GarroroPaymentMethod,
        transactionId: String,
        cashlessPaymentId: String?,
    ): String

    suspend fun status(processId: String, cashlessPaymentId: String?): GarroroStatus
}
