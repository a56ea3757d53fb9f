package app.payment5

import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import cheque.Status
import java.math.BigDecimal

/**
 * Every call takes cashlessPaymentId; cancel, confirm and getPaymentResult also need a processId.
 */
interface CashlessPaymentApi {

    /**
     * Check Smart POS status
     *
     * @param cashlessPaymentId cashless payment id
     */
    suspend fun checkStatus(cashlessPaymentId: String)

    /**
     * Perform Smart POS payment
     *
     * @param method configured smart POS payment method
     * @param amount payment amount
     * @param cashlessPaymentId cashless payment id
     */
    suspend fun pay(
        amount: BigDecimal,
        method: ValteRenPaymentMethod,
        cashlessPaymentId: String,
    ): String

    /**
     * Cancel Smart POS payment
     *
     * @param method configured smart POS payment method
     * @param processId process id
     * @param cashlessPaymentId cashless payment id
     */
    suspend fun cancel(
        method: ValteRenPaymentMethod,
        processId: String,
        cashlessPaymentId: String,
    ): String

    /**
     * Confirm Smart POS payment
     *
     * @param method configured smart POS payment method
     * @param processId process id
     * @param cashlessPaymentId cashless payment id
     */
    suspend fun confirm(
        method: ValteRenPaymentMethod,
        processId: String,
        cashlessPaymentId: String,
    ): String

    /**
     * Get Smart POS payment result
     *
     * @param processId process id
     */
    suspend fun getPaymentResult(
        processId: String,
        cashlessPaymentId: String,
    ): Status

}
