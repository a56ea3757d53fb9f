/*
 * Builds endpoint URLs for a payment terminal reached over HTTP or HTTPS and sends register,
 * payment, refund, status and token-refresh calls through PridaVoService. Error fields and missing
 * values in the responses are turned into PridaVoError or IllegalArgumentException. Apart from
 * register, every call first stores the cashless payment id in SessionManager, because getUrl
 * reads that id back to look up the stored settings that hold the host. So setCashlessPaymentId
 * must run before getUrl. register skips the lookup and passes the given url and name as the
 * settings directly.
 */
package app.garroro.pos

import app.common.PridaVoSettings
import app.cashless2.CashlessPaymentApi
import garroro.payment2.CashlessPaymentGateway
import javax.inject.Inject
import kz.soldanor.trinity.pridavo.internal.data.api.PridaVoService
import kz.soldanor.trinity.pridavo.internal.data.model.OperationStatusResponse
import kz.soldanor.trinity.pridavo.internal.data.model.RegisterResponse
import kz.soldanor.trinity.pridavo.internal.data.model.StatusResponse
import kz.soldanor.trinity.pridavo.internal.domain.model.PridaVoError
import session.SessionManager

internal class PridaVoRestApi @Inject constructor(
    private val pridaVoService: PridaVoService,
    private val settingManager: CashlessPaymentApi,
    private val sessionManager: SessionManager
) : CashlessPaymentGateway {

    override suspend fun register(url: String, name: String): RegisterResponse {
        val response = pridaVoService.register(
            url = getUrl(
                method = REGISTER_METHOD,
                settings = PridaVoSettings(url, name)
            ),
            name = name
        )
        // This check must come before the general message check, or an "already registered" reply
        // would be reported as Unknown.
        if (response.message?.contains("Register Error") == true) {
            throw PridaVoError.AlreadyRegistered
        }
        if (response.message.isNullOrEmpty().not()) {
            throw PridaVoError.Unknown(response.message)
        }
        // Even with no message, a reply that lacks either token is rejected.
        if (
            response.accessToken.isNullOrEmpty() ||
            response.refreshToken.isNullOrEmpty()
        ) {
            throw PridaVoError.Unknown()
        }
        return response
    }

    override suspend fun payment(cashlessPaymentId: String, amount: Int, method: String): String {
        // Stored first so that getUrl resolves the host from this payment's settings and not from
        // the previous one.
        sessionManager.setCashlessPaymentId(cashlessPaymentId)
        val response = pridaVoService.payment(
            url = getUrl(PAYMENT_METHOD),
            amount = amount,
            method = method
        )
        if (response.status == OperationStatusResponse.FAIL) {
            throw PridaVoError.OperationFail(response.message)
        }
        // A reply whose status is not FAIL but has a null processId is still treated as an error.
        return response.processId ?: throw IllegalArgumentException("ProcessId is empty")
    }

    override suspend fun refund(
        cashlessPaymentId: String,
        amount: Int,
        method: String,
        transactionId: String
    ): String {
        sessionManager.setCashlessPaymentId(cashlessPaymentId)
        val response = pridaVoService.refund(
            url = getUrl(REFUND_METHOD),
            amount = amount,
            method = method,
            transactionId = transactionId
        )
        if (response.status == OperationStatusResponse.FAIL) {
            throw PridaVoError.OperationFail(response.message)
        }
        return response.processId ?: throw IllegalArgumentException("ProcessId is empty")
    }

    override suspend fun status(cashlessPaymentId: String, processId: String): StatusResponse {
        sessionManager.setCashlessPaymentId(cashlessPaymentId)
        return pridaVoService.status(
            url = getUrl(STATUS_METHOD),
            processId = processId
        )
    }

    override suspend fun refreshPaymentToken(
        cashlessPaymentId: String,
        refreshToken: String
    ): RegisterResponse {
        sessionManager.setCashlessPaymentId(cashlessPaymentId)
        val url = getUrl(REVOKE_METHOD)
        // The settings are fetched again only to send their name in the revoke request; if none
        // are found, an empty name is sent.
        val smartPosSettings = settingManager.getPaymentStatus(cashlessPaymentId)
        val response = pridaVoService.revoke(
            url = url,
            name = smartPosSettings?.name.orEmpty(),
            refreshToken = refreshToken
        )
        // Unlike register, a message alone does not fail the call; only missing tokens do, and the
        // message is carried into the error.
        if (response.accessToken.isNullOrEmpty() || response.refreshToken.isNullOrEmpty()) {
            throw PridaVoError.Unknown(response.message)
        }
        return response
    }

    private suspend fun getUrl(
        method: String,
        settings: PridaVoSettings? = null
    ): String {
        // Settings passed in take priority; otherwise they come from the id last stored in
        // SessionManager.
        val smartPosSettings = settings ?: settingManager.getPaymentStatus(
            sessionManager.getCashlessPaymentId()
        )
        // Missing settings and a missing ipAddress both end in EmptyHost.
        val host = smartPosSettings?.ipAddress ?: throw PridaVoError.EmptyHost
        val protocol = if (smartPosSettings?.name.isNullOrEmpty()) "http" else "https"
        return "$protocol://$host/$method"
    }

    /**
     * Path segments that getUrl appends after the host.
     */
    companion object {
        private const val REGISTER_METHOD = "register"
        private const val PAYMENT_METHOD = "payment"
        private const val REFUND_METHOD = "refund"
        private const val STATUS_METHOD = "status"
        private const val REVOKE_METHOD = "revoke"
    }
}
