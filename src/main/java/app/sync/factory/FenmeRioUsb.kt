/*
 * Drives a USB-attached payment terminal for the cashless payment service. Each public operation
 * looks up a terminal id in the store by the payment id, checks that a USB device is present and
 * permission is granted, and builds an IsoMessage with an operation id and its fields. It then
 * sends the message through sendRequest, which logs every request and reply field to analytics,
 * configures PosExchangeTask and reads back its outcome and reply. A call fails unless the outcome
 * is DONE with a non-null reply whose status is "1"; otherwise it returns reply fields such as the
 * RRN, auth code or receipt text.
 */
package app.sync.factory

import android.content.Context
import app.analytics.AnalyticsTracker
import app.cashless.CashlessPaymentStore
import app.pos.exchange.IsoMessage
import app.pos.exchange.PosExchangeTask
import app.util.UsbDeviceSource
import app.cashless.CashlessPaymentService
import java.math.BigDecimal
import javax.inject.Inject
import kz.soldanor.trinity.fenmerio.internal.domain.model.FenmeRioError
import app.transaction.PaymentResult

/**
 * Implements CashlessPaymentService and is passed to each PosExchangeTask as its listener. It
 * holds only immutable references, so calls share nothing but the static PosExchangeTask settings
 * written in sendRequest.
 */
class FenmeRioUsb @Inject constructor(
    private val context: Context,
    private val analytics: AnalyticsTracker,
    private val usbManager: UsbDeviceSource,
    private val settingManager: CashlessPaymentStore
) : CashlessPaymentService, PosExchangeTask.ExchangeListener {
    /**
     * Sends operation 59 with only the terminal id and returns nothing on success. It throws
     * TerminalIdNotFound when the store has no value for the id, TerminalNotFound when no device
     * is attached or permission is not granted, and UnknownError when the exchange or its status
     * check fails.
     */
    override suspend fun clearPayment(cashlessPaymentId: String) {
        val fenmeRioId =
            settingManager.fetchPaymentStatus(cashlessPaymentId) ?: throw FenmeRioError.TerminalIdNotFound
        // The device count is checked before permission is requested, so with no device attached
        // no permission request is made.
        if (usbManager.getDeviceCount() == 0) {
            throw FenmeRioError.TerminalNotFound
        }
        if (usbManager.awaitPermission() == false) {
            throw FenmeRioError.TerminalNotFound
        }
        val request = IsoMessage().apply {
            setInt(IsoMessage.Field.SAF_OPER_ID, 59)
            setString(IsoMessage.Field.SAF_TERMINAL_ID, fenmeRioId)
        }
        val result = sendRequest(request)
        val response = result.response

        // When the exchange does not end in DONE or gives no reply, the error carries the reply's
        // additional response data, which is null when there is no reply at all.
        if (result.result != PosExchangeTask.ExchangeResult.DONE || response == null) {
            throw FenmeRioError.UnknownError(response?.getField(IsoMessage.Field.SAF_ADD_RESPONSE_DATA))
        }
        // A DONE exchange still fails unless the status field is exactly the string "1"; any other
        // value, including a missing one, throws.
        if (response.getField(IsoMessage.Field.SAF_TRX_STATUS) != "1") {
            throw FenmeRioError.UnknownError(response.getField(IsoMessage.Field.SAF_ADD_RESPONSE_DATA))
        }
        return
    }

    override fun onProgress(progress: PosExchangeTask.ExchangeProgress) {
    }

    /**
     * The outcome is read from the task directly in sendRequest, so this callback takes no action.
     */
    override fun onResult(result: PosExchangeTask.ExchangeResult) {
    }

    /**
     * Pairs the exchange outcome with the reply message, which can be null even when an outcome is
     * present.
     */
    private data class PosExchangeData(val result: PosExchangeTask.ExchangeResult, val response: IsoMessage?)

    // Converts the amount to minor currency units for the terminal.
    private fun formatAmount(amount: BigDecimal): String {
        /**
         * Multiplies by 100 and drops any remaining fraction toward zero. For example, 12.34
         * becomes 1234.000 and then "1234", and 12.345 also becomes "1234".
         */
        return amount.multiply(100f.toBigDecimal()).toInt().toString()
    }

    /**
     * Logs the request, runs one exchange with the terminal, logs the reply and returns both
     * without judging success. Callers make that decision.
     */
    private fun sendRequest(request: IsoMessage): PosExchangeData {
        analytics.trackEvent("=== begin request")
        // Each field is logged by name; a field whose read throws is skipped, so logging never
        // stops the send.
        IsoMessage.Field.values().forEach {
            runCatching { analytics.trackEvent("${it.name} = ${request.getField(it)}") }.getOrNull()
        }
        analytics.trackEvent("=== end request")
        // These settings are written to PosExchangeTask on every call before the task is built:
        // the calling context, debug logging, the store's cache file, a connect timeout of 10 and
        // an ACK count of 3.
        PosExchangeTask.configure(PosExchangeTask.ConnectionSetting.CALLING_CONTEXT, context)
        PosExchangeTask.configure(PosExchangeTask.ConnectionSetting.LOG_MODE, PosExchangeTask.LogLevel.DEBUG)
        PosExchangeTask.configure(PosExchangeTask.ConnectionSetting.FILE_PATH, settingManager.cacheFile)
        PosExchangeTask.configure(PosExchangeTask.ConnectionSetting.CONNECT_TIMEOUT, 10)
        PosExchangeTask.configure(PosExchangeTask.ConnectionSetting.ACK_COUNT, 3)

        // Any failure while constructing the task is recorded and reported as TerminalNotFound,
        // the same error used for a missing device.
        val task = try {
            PosExchangeTask(context, request, this)
        } catch (err: Throwable) {
            analytics.recordException(err)
            throw FenmeRioError.TerminalNotFound
        }
        // The outcome from task.get() is paired with the task's message. Callers check both before
        // using the reply.
        val result = PosExchangeData(task.get(), task.message)
        val response = result.response

        analytics.trackEvent("=== begin response")
        analytics.trackEvent(result.result.toString())
        // Logs "null" when there is no reply; the per-field dump below runs only for a non-null
        // reply.
        analytics.trackEvent(response.toString())
        if (response != null) {
            IsoMessage.Field.values().forEach {
                runCatching { analytics.trackEvent("${it.name} = ${response.getField(it)}") }.getOrNull()
            }
        } else {
            analytics.trackEvent("response is null")
        }
        analytics.trackEvent("=== end response")
        return result
    }


    /**
     * Sends operation 1 with the terminal id, currency code "398" and the amount in minor units,
     * and returns the reply's RRN and auth code. An amount of 5.5 is sent as "550".
     */
    override suspend fun createTransaction(amount: BigDecimal, cashlessPaymentId: String): PaymentResult {
        analytics.trackEvent("BankCenterCredit_payment")
        val fenmeRioId =
            settingManager.fetchPaymentStatus(cashlessPaymentId) ?: throw FenmeRioError.TerminalIdNotFound
        if (usbManager.getDeviceCount() == 0) {
            throw FenmeRioError.TerminalNotFound
        }
        if (usbManager.awaitPermission() == false) {
            throw FenmeRioError.TerminalNotFound
        }
        val request = IsoMessage().apply {
            setString(IsoMessage.Field.SAF_TERMINAL_ID, fenmeRioId)
            setString(IsoMessage.Field.SAF_TRX_CURRENCY_CODE, "398")
            setString(IsoMessage.Field.SAF_TRX_AMOUNT, formatAmount(amount))

            setInt(IsoMessage.Field.SAF_OPER_ID, 1)
        }
        val result = sendRequest(request)
        val response = result.response

        if (result.result != PosExchangeTask.ExchangeResult.DONE || response == null) {
            throw FenmeRioError.UnknownError(response?.getField(IsoMessage.Field.SAF_ADD_RESPONSE_DATA))
        }
        if (response.getField(IsoMessage.Field.SAF_TRX_STATUS) != "1") {
            throw FenmeRioError.UnknownError(response.getField(IsoMessage.Field.SAF_ADD_RESPONSE_DATA))
        }

        // The returned pair has the same shape that retryTransaction and refundTransaction take as
        // their transaction argument.
        val rrn = response.getField(IsoMessage.Field.SAF_RRN)
        val authCode = response.getField(IsoMessage.Field.SAF_AUTH_CODE)
        return PaymentResult(rrn, authCode)
    }

    /**
     * Sends operation 63 with command mode 21 and no amount or currency. It returns the reply's
     * receipt data field, which can be null even when the status is "1".
     */
    override suspend fun getReceipt(cashlessPaymentId: String): String? {
        analytics.trackEvent("BankCenterCredit_FullReport")
        val fenmeRioId =
            settingManager.fetchPaymentStatus(cashlessPaymentId) ?: throw FenmeRioError.TerminalIdNotFound
        if (usbManager.getDeviceCount() == 0) {
            throw FenmeRioError.TerminalNotFound
        }
        if (usbManager.awaitPermission() == false) {
            throw FenmeRioError.TerminalNotFound
        }
        val request = IsoMessage().apply {
            setString(IsoMessage.Field.SAF_TERMINAL_ID, fenmeRioId)
            setInt(IsoMessage.Field.SAF_OPER_ID, 63)
            setInt(IsoMessage.Field.SAF_CMD_MODE2, 21)
        }
        val result = sendRequest(request)
        val response = result.response

        if (result.result != PosExchangeTask.ExchangeResult.DONE || response == null) {
            throw FenmeRioError.UnknownError(response?.getField(IsoMessage.Field.SAF_ADD_RESPONSE_DATA))
        }
        if (response.getField(IsoMessage.Field.SAF_TRX_STATUS) != "1") {
            throw FenmeRioError.UnknownError(response.getField(IsoMessage.Field.SAF_ADD_RESPONSE_DATA))
        }

        return response.getField(IsoMessage.Field.SAF_RECEIPT_DATA)
    }

    /**
     * Sends operation 29 with the amount and the RRN and auth code of an earlier PaymentResult. It
     * returns the RRN and auth code from the new reply.
     */
    override suspend fun retryTransaction(
        amount: BigDecimal,
        transaction: PaymentResult,
        cashlessPaymentId: String,
    ): PaymentResult {
        analytics.trackEvent("BankCenterCredit_refund")
        val fenmeRioId =
            settingManager.fetchPaymentStatus(cashlessPaymentId) ?: throw FenmeRioError.TerminalIdNotFound
        if (usbManager.getDeviceCount() == 0) {
            throw FenmeRioError.TerminalNotFound
        }
        if (usbManager.awaitPermission() == false) {
            throw FenmeRioError.TerminalNotFound
        }
        val request = IsoMessage().apply {
            setString(IsoMessage.Field.SAF_TERMINAL_ID, fenmeRioId)
            setString(IsoMessage.Field.SAF_TRX_CURRENCY_CODE, "398")
            setString(IsoMessage.Field.SAF_TRX_AMOUNT, formatAmount(amount))


            setInt(IsoMessage.Field.SAF_OPER_ID, 29)
            // These two fields tie the request to the earlier transaction; the rest of the request
            // matches createTransaction apart from the operation id.
            setString(IsoMessage.Field.SAF_RRN, transaction.rrn)
            setString(IsoMessage.Field.SAF_AUTH_CODE, transaction.authCode)
        }
        val result = sendRequest(request)
        val response = result.response

        if (result.result != PosExchangeTask.ExchangeResult.DONE || response == null) {
            throw FenmeRioError.UnknownError(response?.getField(IsoMessage.Field.SAF_ADD_RESPONSE_DATA))
        }
        if (response.getField(IsoMessage.Field.SAF_TRX_STATUS) != "1") {
            throw FenmeRioError.UnknownError(response.getField(IsoMessage.Field.SAF_ADD_RESPONSE_DATA))
        }

        val rrn = response.getField(IsoMessage.Field.SAF_RRN)
        val authCode = response.getField(IsoMessage.Field.SAF_AUTH_CODE)
        return PaymentResult(rrn, authCode)
    }

    /**
     * Builds the same request as retryTransaction except with operation 4, and applies the same
     * checks before returning.
     */
    override suspend fun refundTransaction(
        amount: BigDecimal,
        transaction: PaymentResult,
        cashlessPaymentId: String,
    ): PaymentResult {
        analytics.trackEvent("BankCenterCredit_cancel")
        val fenmeRioId =
            settingManager.fetchPaymentStatus(cashlessPaymentId) ?: throw FenmeRioError.TerminalIdNotFound
        if (usbManager.getDeviceCount() == 0) {
            throw FenmeRioError.TerminalNotFound
        }
        if (usbManager.awaitPermission() == false) {
            throw FenmeRioError.TerminalNotFound
        }
        val request = IsoMessage().apply {
            setString(IsoMessage.Field.SAF_TERMINAL_ID, fenmeRioId)
            setString(IsoMessage.Field.SAF_TRX_CURRENCY_CODE, "398")
            setString(IsoMessage.Field.SAF_TRX_AMOUNT, formatAmount(amount))


            setInt(IsoMessage.Field.SAF_OPER_ID, 4)
            setString(IsoMessage.Field.SAF_RRN, transaction.rrn)
            setString(IsoMessage.Field.SAF_AUTH_CODE, transaction.authCode)
        }
        val result = sendRequest(request)
        val response = result.response

        if (result.result != PosExchangeTask.ExchangeResult.DONE || response == null) {
            throw FenmeRioError.UnknownError(response?.getField(IsoMessage.Field.SAF_ADD_RESPONSE_DATA))
        }
        if (response.getField(IsoMessage.Field.SAF_TRX_STATUS) != "1") {
            throw FenmeRioError.UnknownError(response.getField(IsoMessage.Field.SAF_ADD_RESPONSE_DATA))
        }

        // On success this returns the RRN and auth code from the reply, not the ones passed in.
        val rrn = response.getField(IsoMessage.Field.SAF_RRN)
        val authCode = response.getField(IsoMessage.Field.SAF_AUTH_CODE)
        return PaymentResult(rrn, authCode)
    }
}
