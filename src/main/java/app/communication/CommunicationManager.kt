/*
 * Runs payment, refund and shift-close operations through an external payment app. Typed operation
 * objects are turned into JSON and handed to a registered request listener, and the call suspends
 * until the host passes a JSON reply to onResponse. onRequest and closeShift check their inputs
 * and the busy state, fetch a token, and then route through payment or refund into sendOperation,
 * which parks its continuation in shared state that onResponse resumes. setRequestListener must
 * therefore be called before any request, and each sent operation needs its own onResponse call.
 * Replies are parsed with Gson and checked by checkResponse before being mapped.
 */
package app.communication

import app.analytics.AnalyticsTracker
import app.common.EllaTixPaymentTransaction
import app.repository.factory.GetPelneLinIdUseCase
import app.softposoperation.PelneLinOperation
import app.util.isEqualTo
import com.google.gson.Gson
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.EllaTixType
import kz.soldanor.trinity.ellatix.internal.domain.model.AmountData
import kz.soldanor.trinity.ellatix.internal.domain.model.Credentials
import kz.soldanor.trinity.ellatix.internal.domain.model.Good
import kz.soldanor.trinity.ellatix.internal.domain.model.EllaTixError
import kz.soldanor.trinity.ellatix.internal.domain.model.PagingParam
import kz.soldanor.trinity.ellatix.internal.domain.model.PaymentOperation
import kz.soldanor.trinity.ellatix.internal.domain.model.PaymentOperationData
import kz.soldanor.trinity.ellatix.internal.domain.model.Product
import kz.soldanor.trinity.ellatix.internal.domain.model.RefundOperation
import kz.soldanor.trinity.ellatix.internal.domain.model.RefundOperationData
import kz.soldanor.trinity.ellatix.internal.domain.model.PelneLinOperationListResponse
import kz.soldanor.trinity.ellatix.internal.domain.model.PelneLinOperationResponse
import kz.soldanor.trinity.ellatix.internal.domain.model.PelneLinOperationType
import kz.soldanor.trinity.ellatix.internal.domain.model.PelneLinTransactionType
import kz.soldanor.trinity.ellatix.internal.domain.model.SoftPostFilter
import kz.soldanor.trinity.ellatix.internal.domain.model.SoftPostOperationCloseShift
import kz.soldanor.trinity.ellatix.internal.domain.model.SoftPostOperationCloseShiftData
import kz.soldanor.trinity.ellatix.internal.domain.model.SoftPostOperationList
import kz.soldanor.trinity.ellatix.internal.domain.model.SoftPostOperationListData
import kz.soldanor.trinity.ellatix.internal.domain.model.Transaction
import pelnelin.PelneLinTypeChecker

/**
 * Keeps one pendingResponse slot, so only one operation can be in flight; the public entry points
 * reject a second call with Busy while that slot is set.
 */
class CommunicationManager @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val gson: Gson,
    private val getTokenUseCase: GetPelneLinIdUseCase,
    private val m4BankPackageManager: PelneLinTypeChecker
) {

    /**
     * Set by setRequestListener; sendOperation invokes it with each operation, and any exception
     * it throws fails the suspended call.
     */
    private var requestListener: ((PelneLinOperation) -> Unit)? = null
    /**
     * Non-null only while sendOperation is suspended; it is cleared after a resume, when the
     * listener throws, or on an empty response.
     */
    private var pendingResponse: Continuation<String>? = null

    /**
     * Checks three codes in order (host response, errorData, then the result code), and the first
     * nonzero one is thrown. Example: host code 0 and errorData code 5 throws ResponseError(5,
     * ...) without looking at the result code. Null hostResponse or errorData is skipped.
     */
    private fun checkResponse(response: PelneLinOperationResponse) {
        val hostResponse = response.result.hostResponse
        if (hostResponse != null && hostResponse.code != 0) {
            throw EllaTixError.ResponseError(hostResponse.code, hostResponse.description)
        }
        val errorData = response.result.errorData
        if (errorData != null && errorData.code != 0) {
            throw EllaTixError.ResponseError(errorData.code, errorData.description)
        }
        if (response.result.code != 0) {
            throw EllaTixError.ResponseError(response.result.code, response.result.description)
        }
    }

    /**
     * Validation runs first, so a failed response throws before any mapping; a missing transaction
     * yields empty strings for all three fields.
     */
    private fun mapResponse(response: PelneLinOperationResponse): EllaTixPaymentTransaction {
        checkResponse(response)
        return EllaTixPaymentTransaction(
            terminalId = response.transaction?.terminalId ?: "",
            operationDay = response.transaction?.operationDay ?: "",
            transactionNumber = response.transaction?.transactionNumber ?: ""
        )
    }

    /**
     * amount is already in minor units as a decimal string; the single product's price is that
     * same value parsed as Long, e.g. "15075" becomes 15075.
     */
    private suspend fun payment(pelneLinType: EllaTixType, token: String, amount: String): EllaTixPaymentTransaction {
        val responseJson = sendOperation(
            pelneLinType = pelneLinType,
            operationType = PelneLinOperationType.PAYMENT.code,
            operation = PaymentOperation(
                credentials = Credentials(token),
                data = PaymentOperationData(
                    amountData = AmountData(amount = amount),
                    goods = Good(products = listOf(Product(price = amount.toLong())))
                )
            )
        )
        val response = gson.fromJson(responseJson, PelneLinOperationResponse::class.java)
        return mapResponse(response)
    }

    /**
     * Makes two round trips through sendOperation. The first lists that day's payment transactions
     * whose amount is exactly the refund amount. The second sends a refund or reversal that
     * references the parent transaction, so the host must answer onResponse twice.
     */
    private suspend fun refund(
        token: String,
        pelneLinType: EllaTixType,
        amount: String,
        operationDay: String,
        transactionNumber: String,
        terminalId: String
    ): EllaTixPaymentTransaction {
        val responseJson = sendOperation(
            pelneLinType = pelneLinType,
            operationType = PelneLinOperationType.OPERATIONS_LIST.code,
            operation = SoftPostOperationList(
                credentials = Credentials(token),
                operationData = SoftPostOperationListData(
                    params = PagingParam("0", "1000"),
                    filter = SoftPostFilter(
                        operationDay = operationDay,
                        transactionTypes = listOf(PelneLinTransactionType.PAYMENT),
                        amountMin = amount,
                        amountMax = amount
                    )
                )
            )
        )

        val response = gson.fromJson(responseJson, PelneLinOperationListResponse::class.java)
        // find returns the first listed entry whose transactionNumber is equal; a list with no
        // match leaves targetTransaction null.
        val targetTransaction = response
            .transactions
            .transaction
            .find { it.transactionNumber == transactionNumber }

        // Only a transaction explicitly marked as non-reversible is refunded; anything else is reversed
        val operationType = if (targetTransaction?.reversible == false) {
            PelneLinOperationType.REFUND.code
        } else {
            PelneLinOperationType.REVERSAL.code
        }

        val refundResponseJson = sendOperation(
            pelneLinType = pelneLinType,
            operationType = operationType,
            operation = RefundOperation(
                credentials = Credentials(token),
                data = RefundOperationData(
                    amountData = AmountData(amount = amount),
                    parentTransaction = Transaction(
                        terminalId = terminalId,
                        operationDay = operationDay,
                        transactionNumber = transactionNumber
                    )
                )
            )
        )

        // Parsed and checked the same way as a payment reply, so host errors surface as
        // ResponseError.
        val refundResponse = gson.fromJson(refundResponseJson, PelneLinOperationResponse::class.java)
        return mapResponse(refundResponse)
    }

    // Suspends until onResponse delivers the result or the request listener fails
    private suspend fun <T> sendOperation(
        pelneLinType: EllaTixType,
        operationType: String,
        operation: T
    ): String = suspendCoroutine<String> { continuation ->
        val operationJson = gson.toJson(operation)

        // Logs the operation code and a copy of the operation with the credentials stripped, so
        // the token stays out of this event.
        analytics.trackEvent(operationType)
        analytics.trackEvent(withoutMerchant(operation))

        // Stored before the listener runs, so an onResponse called synchronously from inside the
        // listener still finds the continuation.
        pendingResponse = continuation

        try {
            requestListener?.invoke(PelneLinOperation(pelneLinType, operationType, operationJson))
        } catch (e: Throwable) {
            // Resumes the caller with the listener's exception, and the caller of onRequest or
            // closeShift receives it.
            pendingResponse?.resumeWithException(e)
            pendingResponse = null
        }
    }.also { pendingResponse = null }

    /**
     * The "credentials" field holds the token in Credentials, so it is removed from the copy sent to
     * analytics. The operation itself is left unchanged.
     */
    private fun <T> withoutMerchant(operation: T): String {
        // The field is removed only when the operation serialises to a JSON object; any other
        // shape is returned as serialised.
        val tree = gson.toJsonTree(operation)
        if (tree.isJsonObject) {
            tree.asJsonObject.remove("credentials")
        }
        return tree.toString()
    }

    /**
     * Uses the same app and busy guards as onRequest but takes no amount; the close-shift data is
     * built with false, and success returns nothing.
     */
    suspend fun closeShift(pelneLinType: EllaTixType) {
        if (!m4BankPackageManager.supports(pelneLinType)) {
            throw EllaTixError.PelneLinAppNotFound
        }

        if (pendingResponse != null) {
            throw EllaTixError.Busy
        }

        val token = getTokenUseCase.execute(pelneLinType)
        val responseJson = sendOperation(
            pelneLinType = pelneLinType,
            operationType = PelneLinOperationType.CLOSE_DAY.code,
            operation = SoftPostOperationCloseShift(
                credentials = Credentials(token),
                operationData = SoftPostOperationCloseShiftData(false)
            )
        )

        // Only the status codes are checked; a nonzero code throws ResponseError.
        checkResponse(gson.fromJson(responseJson, PelneLinOperationResponse::class.java))
    }

    /**
     * Checks run in a fixed order: app support, busy, zero amount, then the return-only fields.
     * Example: a RETURN_SELL with an empty operationDay and a null terminalId throws
     * EmptyOperationDay and nothing else.
     */
    suspend fun onRequest(
        saleType: SaleType,
        pelneLinType: EllaTixType,
        amount: BigDecimal,
        operationDay: String? = null,
        transactionNumber: String? = null,
        terminalId: String? = null
    ): EllaTixPaymentTransaction {
        if (!m4BankPackageManager.supports(pelneLinType)) {
            throw EllaTixError.PelneLinAppNotFound
        }

        if (pendingResponse != null) {
            throw EllaTixError.Busy
        }

        if (amount.isEqualTo(BigDecimal.ZERO)) {
            throw EllaTixError.AmountIsZero
        }

        // For SELL, operationDay, transactionNumber and terminalId are not checked or used.
        if (saleType == SaleType.RETURN_SELL) {
            if (operationDay.isNullOrEmpty()) {
                throw EllaTixError.EmptyOperationDay
            }
            if (transactionNumber.isNullOrEmpty()) {
                throw EllaTixError.EmptyTransactionNumber
            }
            if (terminalId.isNullOrEmpty()) {
                throw EllaTixError.EmptyTerminalId
            }
        }

        // The token is fetched only after every check has passed, so rejected requests never reach
        // getTokenUseCase.
        val token = getTokenUseCase.execute(pelneLinType)
        // Converts to minor units; toLong drops any fraction left after scaling, e.g. 150.75
        // becomes "15075" and 12.345 becomes "1234".
        val convertedAmount = amount
            .multiply(BigDecimal.valueOf(100))
            .toLong()
            .toString()
        return when (saleType) {
            SaleType.SELL -> payment(pelneLinType, token, convertedAmount)
            // The ?: "" fallbacks only satisfy the non-null parameter types, since the checks
            // above have already rejected null or empty values for RETURN_SELL.
            SaleType.RETURN_SELL -> refund(
                token = token,
                pelneLinType = pelneLinType,
                amount = convertedAmount,
                operationDay = operationDay ?: "",
                transactionNumber = transactionNumber ?: "",
                terminalId = terminalId ?: ""
            )
        }
    }

    /**
     * A null or empty reply counts as a cancellation and resumes with OperationCanceled; any other
     * text resumes with the raw JSON. With nothing pending, both branches do nothing because of
     * the safe calls.
     */
    fun onResponse(s: String?) {
        // The raw response is logged before any handling, including empty and cancelled replies.
        analytics.trackEvent("response = $s")

        if (s.isNullOrEmpty()) {
            pendingResponse?.resumeWithException(EllaTixError.OperationCanceled)
            pendingResponse = null
        } else {
            // pendingResponse is not cleared here; the also block in sendOperation clears it once
            // the suspended call returns.
            pendingResponse?.resume(s)
        }
    }

    /**
     * Passing null detaches the current listener.
     */
    fun setRequestListener(listener: ((PelneLinOperation) -> Unit)?) {
        requestListener = listener
    }

    companion object
}
