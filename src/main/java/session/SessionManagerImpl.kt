/*
 * Keeps the cashless payment ID in memory and uses it as the key for reading and saving tokens
 * through the cashless payment API.
 */
package session

import app.cashless2.CashlessPaymentApi
import app.common.AccessToken
import javax.inject.Inject
import kz.soldanor.trinity.pridavo.internal.domain.model.PridaVoError

internal class SessionManagerImpl @Inject constructor(
    private val settingManager: CashlessPaymentApi
) : SessionManager {

    private var cashlessPaymentId: String? = null

    override suspend fun getAccessToken(): AccessToken? {
        // Returns null without calling the API until an ID has been set.
        return cashlessPaymentId?.let { settingManager.getAccessToken(it) }
    }

    override fun setCashlessPaymentId(id: String) {
        this.cashlessPaymentId = id
    }

    override fun getCashlessPaymentId(): String {
        return cashlessPaymentId ?: throw PridaVoError.CashlessPaymentIdNotFound
    }

    override suspend fun saveAccessToken(accessToken: AccessToken) {
        // Throws before reaching the API if no ID has been set.
        settingManager.confirmPayment(getCashlessPaymentId(), accessToken)
    }
}
