/*
 * Reads the payment id and current access token from the session, asks the repository for a new
 * token, and saves the result back to the session.
 */
package app.di.posting

import app.base.UseCase
import app.payment.garroro.GarroroPaymentRepository
import session.SessionManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class RefreshAccessTokenUseCase @Inject constructor(
    private val sessionManager: SessionManager,
    private val repository: GarroroPaymentRepository
) : UseCase<Unit, Unit>() {

    override val dispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Unit) {
        val cashlessPaymentId = sessionManager.getCashlessPaymentId()
        // With no saved token, an empty string is sent, so the refresh request is still made.
        val token = sessionManager.getAccessToken()?.token ?: ""


        val newAccessToken = repository.refreshToken(cashlessPaymentId, token)

        sessionManager.saveAccessToken(newAccessToken)
    }
}
