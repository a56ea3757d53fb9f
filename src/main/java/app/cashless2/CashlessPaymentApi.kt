/*
 * Server calls for a cashless payment: its status, its access token, and a confirmation sent with
 * that token.
 */
package app.cashless2

import app.common.AccessToken
import app.common.PridaVoSettings

interface CashlessPaymentApi {

    suspend fun getPaymentStatus(cashlessPaymentId: String): PridaVoSettings?

    suspend fun confirmPayment(cashlessPaymentId: String, accessToken: AccessToken)

    suspend fun getAccessToken(cashlessPaymentId: String): AccessToken?
}
