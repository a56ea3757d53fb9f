/*
 * Declares the payment gateway operations: token registration and refresh, status polling, and
 * payment and refund calls that return a string result.
 */
package app.payment.garroro

import app.common.AccessToken
import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import app.status.Status
import java.math.BigDecimal

interface GarroroPaymentRepository {

    suspend fun refreshToken(cashlessPaymentId: String, refreshToken: String): AccessToken

    suspend fun getStatus(cashlessPaymentId: String, processId: String): Status

    /**
     * Amounts arrive as BigDecimal; PridaVoRepositoryImpl truncates them to whole Int values
     * before sending.
     */
    suspend fun payment(
        cashlessPaymentId: String,
        amount: BigDecimal,
        paymentMethod: GarroroPaymentMethod
    ): String

    suspend fun refund(
        cashlessPaymentId: String,
        amount: BigDecimal,
        transactionId: String,
        paymentMethod: GarroroPaymentMethod
    ): String

    suspend fun register(
        url: String,
        name: String
    ): AccessToken
}
