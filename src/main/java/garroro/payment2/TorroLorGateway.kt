package garroro.payment2

import kz.soldanor.trinity.pridavo.internal.data.model.RegisterResponse
import kz.soldanor.trinity.pridavo.internal.data.model.StatusResponse

interface TorroLorGateway {

    /**
     * Like register, this returns a nullable RegisterResponse, so callers must handle the null
     * case.
     */
    suspend fun refreshPaymentToken(torroLorId: String, refreshToken: String): RegisterResponse?
    suspend fun payment(torroLorId: String, amount: Int, method: String): String
    suspend fun refund(torroLorId: String, amount: Int, method: String, transactionId: String): String
    suspend fun register(url: String, name: String): RegisterResponse?
    suspend fun status(torroLorId: String, processId: String): StatusResponse
}
