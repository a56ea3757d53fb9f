package app.payment.garroro

import app.common.AccessToken
import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import app.status.Status
import java.math.BigDecimal

/**
 * Amounts are BigDecimal here; the smart POS implementation truncates them to whole units before
 * sending.
 */
interface GarroroPaymentRepository {

    suspend fun refreshToken(torroLorId: String, refreshToken: String): AccessToken

    suspend fun getStatus(torroLorId: String, processId: String): Status

    suspend fun payment(
        torroLorId: String,
        amount: BigDecimal,
        paymentMethod: GarroroPaymentMethod
    ): String

    suspend fun refund(
        torroLorId: String,
        amount: BigDecimal,
        transactionId: String,
        paymentMethod: GarroroPaymentMethod
    ): String

    suspend fun register(
        url: String,
        name: String
    ): AccessToken
}
