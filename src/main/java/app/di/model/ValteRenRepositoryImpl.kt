/*
 * Adapts CashlessPaymentGateway to the CashlessPaymentApi interface. Pay, cancel and confirm calls
 * go straight to gateway methods, and the gateway's string comes back unchanged. A status check
 * first resolves a receipt number for the cashless payment id, then polls the gateway's status
 * call until the operation ends.
 */
package app.di.model

import app.payment5.CashlessPaymentApi
import app.payment6.CashlessPaymentGateway
import cheque.Status
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.delay
import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import kz.soldanor.trinity.valteren.internal.domain.model.ValteRenError
import kz.soldanor.trinity.valteren.internal.domain.model.OperationStatus

internal class ValteRenRepositoryImpl @Inject constructor(
    private val valteRenRemoteGateway: CashlessPaymentGateway
) : CashlessPaymentApi {

    /**
     * Uses the receipt number as the process id for polling and throws away the resulting Status,
     * so this returns only once the status is SUCCESS, or throws on FAIL.
     */
    override suspend fun checkStatus(cashlessPaymentId: String) {
        val paymentId = valteRenRemoteGateway.getReceiptNumber(cashlessPaymentId)
        getPaymentResult(paymentId, cashlessPaymentId)
    }

    override suspend fun pay(
        amount: BigDecimal,
        method: ValteRenPaymentMethod,
        cashlessPaymentId: String
    ): String {
        return valteRenRemoteGateway.startPayment(amount, method, cashlessPaymentId)
    }

    override suspend fun cancel(
        method: ValteRenPaymentMethod,
        processId: String,
        cashlessPaymentId: String
    ): String {
        return valteRenRemoteGateway.confirmPayment(method, processId, cashlessPaymentId)
    }

    override suspend fun confirm(
        method: ValteRenPaymentMethod,
        processId: String,
        cashlessPaymentId: String
    ): String {
        return valteRenRemoteGateway.cancelPayment(method, processId, cashlessPaymentId)
    }

    // Polls the terminal until the operation succeeds or fails
    override suspend fun getPaymentResult(
        processId: String,
        cashlessPaymentId: String
    ): Status {
        while (true) {
            val response = valteRenRemoteGateway.status(processId, cashlessPaymentId)
            when (response.status) {
                // WAIT suspends for 1000 ms before the next status request; delay does not block
                // the thread and can be cancelled while waiting.
                OperationStatus.WAIT -> delay(1000)
                // SUCCESS returns the gateway response itself as the Status result.
                OperationStatus.SUCCESS -> return response
                // FAIL ends polling with OperationFail; any other status loops and queries again
                // at once, without a pause.
                OperationStatus.FAIL -> throw ValteRenError.OperationFail("FAIL status")
                else -> {}
            }
        }
    }

    companion object
}
