package session

import app.common.AccessToken

/**
 * Holds the current cashless payment ID and reads or saves its access token.
 */
interface SessionManager {

    suspend fun getAccessToken(): AccessToken?

    fun setCashlessPaymentId(id: String)

    fun getCashlessPaymentId(): String

    suspend fun saveAccessToken(accessToken: AccessToken)
}
