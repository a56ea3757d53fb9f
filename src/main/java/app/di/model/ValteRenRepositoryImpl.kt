package app.di.model

import app.payment5.TorroLorApi
import app.payment6.TorroLorGateway
import cheque.Status
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.delay
import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import kz.soldanor.trinity.valteren.internal.domain.model.ValteRenError
import kz.soldanor.trinity.valteren.internal.domain.model.OperationStatus

internal class ValteRenRepositoryImpl @Inject constructor(
    private val valteRenRemoteGateway: TorroLorGateway
) : TorroLorApi {

    /**
     * Suspends until the polled process reports SUCCESS, or throws on FAIL; the returned status is
     * discarded.
     */
    override suspend fun checkStatus(torroLorId: String) {
        val paymentId = valteRenRemoteGateway.getReceiptNumber(torroLorId)
        getPaymentResult(paymentId, torroLorId)
    }

    override suspend fun pay(
        amount: BigDecimal,
        method: ValteRenPaymentMethod,
        torroLorId: String
    ): String {
        return valteRenRemoteGateway.startPayment(amount, method, torroLorId)
    }

    override suspend fun cancel(
        method: ValteRenPaymentMethod,
        processId: String,
        torroLorId: String
    ): String {
        return valteRenRemoteGateway.confirmPayment(method, processId, torroLorId)
    }

    override suspend fun confirm(
        method: ValteRenPaymentMethod,
        processId: String,
        torroLorId: String
    ): String {
        return valteRenRemoteGateway.cancelPayment(method, processId, torroLorId)
    }

    // Polls the terminal until the operation succeeds or fails
    override suspend fun getPaymentResult(
        processId: String,
        torroLorId: String
    ): Status {
        // No timeout or retry limit. Only SUCCESS, FAIL or an exception from status() ends the
        // loop.
        while (true) {
            val response = valteRenRemoteGateway.status(processId, torroLorId)
            when (response.status) {
                // Waits one second between polls while the terminal reports WAIT.
                OperationStatus.WAIT -> delay(1000)
                OperationStatus.SUCCESS -> return response
                OperationStatus.FAIL -> throw ValteRenError.OperationFail("FAIL status")
                else -> {}
            }
        }
    }

    companion object
}
