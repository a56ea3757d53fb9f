package garroro.payment2

import kz.soldanor.trinity.pridavo.internal.data.model.RegisterResponse
import kz.soldanor.trinity.pridavo.internal.data.model.StatusResponse

internal interface CashlessPaymentGateway {

    /**
     * Like register, this returns the RegisterResponse only when it holds both tokens; otherwise it
     * throws.
     */
    suspend fun refreshPaymentToken(cashlessPaymentId: String, refreshToken: String): RegisterResponse
    suspend fun payment(cashlessPaymentId: String, amount: Int, method: String): String
    suspend fun refund(cashlessPaymentId: String, amount: Int, method: String, transactionId: String): String
    suspend fun register(url: String, name: String): RegisterResponse
    suspend fun status(cashlessPaymentId: String, processId: String): StatusResponse
}
