/*
 * Sends close-shift, payment, refund and token requests to the remote payment service and turns
 * its responses into results or errors. Close-shift, payment and refund each look up a host by
 * cashless payment id from PaymentRepository, reject an empty host, and post to a path under that
 * host through EllaTixService. getToken instead checks the connection and calls PelneLinService
 * without any host. Every response goes through checkResponse or unwrapData, so errors become
 * exceptions before any data is used.
 */
package ellatix.data.api

import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.entity.EllaTixType
import kz.soldanor.trinity.ellatix.internal.data.api.EllaTixService
import kz.soldanor.trinity.ellatix.internal.data.api.PelneLinService
import kz.soldanor.trinity.ellatix.internal.data.model.CloseShiftRequest
import kz.soldanor.trinity.ellatix.internal.data.model.PaymentRequest
import kz.soldanor.trinity.ellatix.internal.data.model.RefundRequest
import kz.soldanor.trinity.ellatix.internal.domain.model.EllaTixError
import app.common.EllaTixPaymentTransaction
import app.debt.search.NetworkContract
import app.pelnelin.PaymentResponseMapper
import app.pelnelin.PelneLinTypeMapper
import app.pos.request.GetTokenRequest
import app.gateway.EllaTixRemoteGateway
import pelnelin.PaymentRepository
import java.math.BigDecimal
import javax.inject.Inject

internal class EllaTixRestApi @Inject constructor(
    private val pelneLinService: PelneLinService,
    private val networkContract: NetworkContract,
    private val ellaTixService: EllaTixService,
    private val settingManager: PaymentRepository,
) : EllaTixRemoteGateway {

    // Throws when the response carries an error
    private fun <T> checkResponse(response: DataResponse<T>) {
        response.errorResponse?.let {
            // With only an else branch, every error code becomes BaseError.UnknownError carrying
            // the error text, or an empty string when the text is null.
            throw when (it.code) {

                else -> BaseError.UnknownError(it.text.orEmpty())
            }
        }
    }

    /**
     * The error check runs first, so an error response throws with its own text. Only an
     * error-free response with null data falls through to the text-less UnknownError.
     */
    private fun <T : Any> unwrapData(response: DataResponse<T>): T {
        checkResponse(response)

        return response.data
            ?: throw BaseError.UnknownError()
    }

    /**
     * No response data is needed here, so only checkResponse is applied rather than unwrapData.
     */
    override suspend fun closeShift(pelneLinType: EllaTixType, cashlessPaymentId: String) {
        val host = settingManager.getReceiptNumber(cashlessPaymentId)

        // A null or empty host throws EllaTixError.EmptyHost before any request is built, so no
        // request goes to a URL like "/closeShift" with no host in front.
        if (host.isNullOrEmpty()) {
            throw EllaTixError.EmptyHost
        }

        checkResponse(
            ellaTixService.closeShift(
                url = "$host/closeShift",
                request = CloseShiftRequest(
                    pelneLinType = PelneLinTypeMapper.toSoftPostTypeRequest(pelneLinType)
                ),
            )
        )
    }

    /**
     * For host h, the request goes to "h/payment", and the data that comes back is mapped by
     * PaymentResponseMapper into the transaction result.
     */
    override suspend fun payment(
        pelneLinType: EllaTixType,
        amount: BigDecimal,
        cashlessPaymentId: String
    ): EllaTixPaymentTransaction {
        val host = settingManager.getReceiptNumber(cashlessPaymentId)

        if (host.isNullOrEmpty()) {
            throw EllaTixError.EmptyHost
        }

        return PaymentResponseMapper.toTransaction(
            unwrapData(
                ellaTixService.payment(
                    url = "$host/payment",
                    request = PaymentRequest(
                        pelneLinType = PelneLinTypeMapper.toSoftPostTypeRequest(pelneLinType),
                        amount = amount
                    ),
                )
            )
        )
    }

    /**
     * The operation day, transaction number and terminal id are passed through unchanged in
     * RefundRequest alongside the mapped type and amount; the URL is "host/refund".
     */
    override suspend fun refund(
        pelneLinType: EllaTixType,
        amount: BigDecimal,
        operationDay: String,
        transactionNumber: String,
        terminalId: String,
        cashlessPaymentId: String
    ): EllaTixPaymentTransaction {
        val host = settingManager.getReceiptNumber(cashlessPaymentId)

        if (host.isNullOrEmpty()) {
            throw EllaTixError.EmptyHost
        }

        return PaymentResponseMapper.toTransaction(
            unwrapData(
                ellaTixService.refund(
                    url = "$host/refund",
                    request = RefundRequest(
                        pelneLinType = PelneLinTypeMapper.toSoftPostTypeRequest(pelneLinType),
                        amount = amount,
                        operationDay = operationDay,
                        transactionNumber = transactionNumber,
                        terminalId = terminalId
                    ),
                )
            )
        )
    }

    /**
     * The connection is checked before the token request. The request carries only the code of the
     * mapped type and needs no host lookup.
     */
    override suspend fun getToken(pelneLinType: EllaTixType): String {

        networkContract.checkConnection()

        return unwrapData(
            pelneLinService.getToken(
                value = GetTokenRequest(
                    pelneLinTypeCode = PelneLinTypeMapper.toSoftPostTypeRequest(pelneLinType).code,
                ),
            )
        ).token
    }

    companion object {

    }
}
