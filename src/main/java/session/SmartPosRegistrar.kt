package session

import app.cashless2.CashierRegistration
import app.common.AccessToken
import javax.inject.Inject
import app.payment.garroro.GarroroPaymentRepository

internal class SmartPosRegistrar @Inject constructor(
    private val pridaVoRepository: GarroroPaymentRepository,
) : CashierRegistration {

    /**
     * Delegates to the Garroro repository and returns the token it issues for this URL and cashier.
     */
    override suspend fun register(url: String, cashier: String): AccessToken {
        return pridaVoRepository.register(url, cashier)
    }
}
