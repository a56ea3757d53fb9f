package app.payment5

/**
 * The result is nullable, so callers must handle a payment with no process id.
 */
interface ProcessIdLookup {

    /**
     * Get process id by cashless payment id
     *
     * @param cashlessPaymentId cashless payment id
     */
    suspend fun getProcessId(cashlessPaymentId: String): String?
}
