package app.cashless2

import app.common.AccessToken
import app.common.PridaVoSettings

interface TorroLorApi {

    suspend fun getPaymentStatus(torroLorId: String): PridaVoSettings?

    /**
     * Needs an AccessToken, for example one obtained from getAccessToken.
     */
    suspend fun confirmPayment(torroLorId: String, accessToken: AccessToken)

    suspend fun getAccessToken(torroLorId: String): AccessToken?
}
