package kz.soldanor.trinity.valteren.internal.data.api

import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import kz.soldanor.trinity.valteren.internal.data.model.OperationStatusResponse
import kz.soldanor.trinity.valteren.internal.data.model.PaymentResponse
import kz.soldanor.trinity.valteren.internal.domain.model.ValteRenError
import app.valteren.mapping.PaymentMethodMapper
import app.valteren.mapping.StatusMapper
import app.payment5.ProcessIdLookup
import app.payment6.CashlessPaymentGateway
import app.util.roundHalfUp
import cheque.Status
import java.math.BigDecimal
import javax.inject.Inject

internal class ValteRenRestApi @Inject constructor(
        private val service: ValteRenService,
        private val settingManager: ProcessIdLookup
) : CashlessPaymentGateway {

    override suspend fun startPayment(
            amount: BigDecimal,
            method: ValteRenPaymentMethod,
            cashlessPaymentId: String
    ): String {
        val url = getUrl(method =  "payment", cashlessPaymentId = cashlessPaymentId)

        // The amount is rounded at CURRENCY_SCALE, which is 2, and converted to Double because the
        // service sends it as a query number.
        val amountDouble = roundAmount(amount)
        val paymentMethod = PaymentMethodMapper.toResponse(method)
        val response = service.payment(url = url, amount = amountDouble, method = paymentMethod.method)
        return extractProcessId(response)
    }

    override suspend fun confirmPayment(
            method: ValteRenPaymentMethod,
            transactionId: String,
            cashlessPaymentId: String
    ): String {
        // Confirmation is sent to the "reversal" path with the terminal's transactionId.
        val url = getUrl(method = "reversal", cashlessPaymentId = cashlessPaymentId)

        val paymentMethod = PaymentMethodMapper.toResponse(method)
        return extractProcessId(service.reversal(url = url, method = paymentMethod.method, transactionId = transactionId))
    }

    override suspend fun cancelPayment(
            method: ValteRenPaymentMethod,
            transactionId: String,
            cashlessPaymentId: String
    ): String {
        // Cancellation goes to the "refund" path, using the same parameters as confirmation.
        val url = getUrl(method = "refund", cashlessPaymentId = cashlessPaymentId)

        val paymentMethod = PaymentMethodMapper.toResponse(method)
        return extractProcessId(service.refund(url = url, method = paymentMethod.method, transactionId = transactionId))
    }

    override suspend fun getReceiptNumber(cashlessPaymentId: String): String {
        // The receipt number comes from the "closeday" path, and the process id in its response is
        // returned.
        val url = getUrl(method = "closeday", cashlessPaymentId = cashlessPaymentId)

        return extractProcessId(service.closeDay(url = url))
    }

    override suspend fun status(processId: String, cashlessPaymentId: String): Status {
        val url = getUrl(method = "status", cashlessPaymentId = cashlessPaymentId)

        val response = service.status(url = url, processId = processId)
        // A FAIL status throws OperationFail, carrying message, or hostResultDesc when message is
        // null. Any other status is left to StatusMapper.
        if (response.status == OperationStatusResponse.FAIL) {
            throw ValteRenError.OperationFail(response.message ?: response.hostResultDesc)
        }

        return StatusMapper.toDomain(response)
    }

    private suspend fun getUrl(method: String, cashlessPaymentId: String): String {
        // The lookup result is used as the host part of the URL. A null or empty value throws
        // EmptyHost.
        val host = settingManager.getProcessId(cashlessPaymentId)
        if (host.isNullOrEmpty()) {
            throw ValteRenError.EmptyHost
        } else {
            return "http://$host/$method"
        }
    }

    private fun roundAmount(amount: BigDecimal): Double {
        return amount.roundHalfUp(CURRENCY_SCALE).toDouble()
    }

    private fun extractProcessId(response: PaymentResponse): String {
        // A missing status is treated like FAIL and throws Unknown. On success, a null processId
        // fails with "ProcessId is empty".
        if (response.status == null || response.status == OperationStatusResponse.FAIL) {
            throw ValteRenError.Unknown(message = response.message)
        } else {
            return requireNotNull(response.processId) { "ProcessId is empty" }
        }
    }

    companion object {
        private const val CURRENCY_SCALE = 2
    }

}
