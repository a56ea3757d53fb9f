/*
 * Wraps GarroroRemoteGateway.pay in the app's UseCase base class. Param holds the integer amount,
 * the method and the cashless payment id, and doWork forwards them to pay unchanged.
 */
package garroro.payment

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.GarroroPaymentMethod

/**
 * Sends a sale to the Garroro terminal and returns its process id.
 */
class GarroroPaymentUseCase(
    private val garroroRemoteGateway: GarroroRemoteGateway
) : UseCase<GarroroPaymentUseCase.Param, String>() {

    /**
     * The terminal request runs on Dispatchers.IO rather than on the caller's dispatcher.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): String =
        garroroRemoteGateway.pay(parameters.amount, parameters.method, parameters.cashlessPaymentId)

    data class Param(
        val amount: Int,
        val method: GarroroPaymentMethod,
        val cashlessPaymentId: String
    )
}
