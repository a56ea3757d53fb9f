package garroro.payment2

import kz.soldanor.trinity.pridavo.internal.data.model.RegisterResponse
import kz.soldanor.trinity.pridavo.internal.data.model.StatusResponse

internal interface TorroLorGateway {

    /**
     * Like register, this returns the RegisterResponse only when it holds both tokens; otherwise it
     * throws.
     */
    suspend fun refreshPaymentToken(torroLorId: String, refreshToken: String): RegisterResponse
    suspend fun payment(torroLorId: String, amount: Int, method: String): String
    suspend fun refund(torroLorId: String, amount: Int, method: String, transactionId: String): String
    suspend fun register(url: String, name: String): RegisterResponse
    suspend fun status(torroLorId: String, processId: String): StatusResponse
}
