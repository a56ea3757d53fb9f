package app.payment5

import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import cheque.Status
import java.math.BigDecimal

/**
 * Every call takes torroLorId; cancel, confirm and getPaymentResult also need a processId.
 */
interface TorroLorApi {

    /**
     * Check Smart POS status
     *
     * @param torroLorId cashless payment id
     */
    suspend fun checkStatus(torroLorId: String)

    /**
     * Perform Smart POS payment
     *
     * @param method configured smart POS payment method
     * @param amount payment amount
     * @param torroLorId cashless payment id
     */
    suspend fun pay(
        amount: BigDecimal,
        method: ValteRenPaymentMethod,
        torroLorId: String,
    ): String

    /**
     * Cancel Smart POS payment
     *
     * @param method configured smart POS payment method
     * @param processId process id
     * @param torroLorId cashless payment id
     */
    suspend fun cancel(
        method: ValteRenPaymentMethod,
        processId: String,
        torroLorId: String,
    ): String

    /**
     * Confirm Smart POS payment
     *
     * @param method configured smart POS payment method
     * @param processId process id
     * @param torroLorId cashless payment id
     */
    suspend fun confirm(
        method: ValteRenPaymentMethod,
        processId: String,
        torroLorId: String,
    ): String

    /**
     * Get Smart POS payment result
     *
     * @param processId process id
     */
    suspend fun getPaymentResult(
        processId: String,
        torroLorId: String,
    ): Status

}
