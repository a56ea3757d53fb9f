/*
 * Implements the remote payment gateway on top of GarroroService. Pay, refund and status each
 * build a per-call URL from the cashless payment id and call the service inside runCatching. Any
 * exception in that block becomes the operation's own GarroroError. Pay and refund also raise
 * GarroroError.Fail with the response message when the status is FAIL, and otherwise return the
 * process id; status hands its response to StatusResponseMapper. The PaymentIdResolver is fetched
 * from Koin only when a URL is first built.
 */
package garroro.rest

import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import kz.soldanor.trinity.garroro.GarroroError
import kz.soldanor.trinity.garroro.data.api.GarroroService
import kz.soldanor.trinity.garroro.data.model.PaymentStatusResponse
import garroro.mapping.PaymentMethodMapper
import garroro.mapping.StatusResponseMapper
import garroro.payment.GarroroRemoteGateway
import garroro.payment.PaymentIdResolver
import payment.status.GarroroStatus
import org.koin.core.component.KoinComponent

class GarroroRestApi(private val service: GarroroService) : GarroroRemoteGateway,
    KoinComponent {

    /**
     * getKoin() runs at construction, so the Koin container must already be started when this
     * object is created.
     */
    private val scope = getKoin()

    /**
     * The resolver is looked up once, on first use, and reused for every later call.
     */
    private val baseUrlProvider: Lazy<PaymentIdResolver> = lazy {
        scope.get()
    }

    // Builds "http://<resolved host>/<method>"; an unresolved host becomes empty.
    private suspend fun getUrl(cashlessPaymentId: String?, method: String): String {
        return "http://" + cashlessPaymentId?.let { baseUrlProvider.value.getHost(it) }.orEmpty() + "/" + method
    }

    override suspend fun pay(
        amount: Int,
        method: GarroroPaymentMethod,
        cashlessPaymentId: String?,
    ): String {

        // URL resolution is inside runCatching, so resolver failures also become
        // GarroroError.Payment, losing the cause.
        val result = runCatching {
            val url = getUrl(cashlessPaymentId, method = "payment")
            service.payment(
                url,
                amount,
                PaymentMethodMapper.toPaymentMethodResponse(method).method
            )
        }

        // Checking exceptionOrNull first means the later getOrThrow can no longer throw.
        if (result.exceptionOrNull() != null) {
            throw GarroroError.Payment
        }

        val paymentResponse = result.getOrThrow()
        // Only FAIL raises an error; every other status goes on to return the process id.
        if (paymentResponse.status == PaymentStatusResponse.FAIL) {
            throw GarroroError.Fail(paymentResponse.message)
        }
        // A missing process id is returned as an empty string rather than raising an error.
        return paymentResponse.processId.orEmpty()
    }

    override suspend fun refund(
        amount: Int,
        method: GarroroPaymentMethod,
        transactionId: String,
        cashlessPaymentId: String?,
    ): String {
        val result = runCatching {
            val url = getUrl(cashlessPaymentId, "refund")
            service.refund(
                url,
                amount,
                PaymentMethodMapper.toPaymentMethodResponse(method).method,
                transactionId
            )
        }

        if (result.exceptionOrNull() != null) {
            throw GarroroError.Refund
        }

        val refundResponse = result.getOrThrow()
        if (refundResponse.status == PaymentStatusResponse.FAIL) {
            throw GarroroError.Fail(refundResponse.message)
        }

        return refundResponse.processId.orEmpty()
    }

    override suspend fun status(processId: String, cashlessPaymentId: String?): GarroroStatus {
        val result = runCatching {
            val url = getUrl(cashlessPaymentId, "status")
            service.status(
                url,
                processId
            )
        }

        // Unlike pay and refund, this method makes no FAIL check, so every response status goes to
        // the mapper.
        if (result.exceptionOrNull() != null) {
            throw GarroroError.Status
        }

        val statusResponse = result.getOrThrow()
        return StatusResponseMapper.toStatusResult(statusResponse)
    }
}
