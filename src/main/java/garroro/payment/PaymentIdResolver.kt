package garroro.payment

/**
 * Finds the address of the Garroro terminal stored for a cashless payment.
 */
interface PaymentIdResolver {

    /**
     * The terminal host of the cashless payment [cashlessPaymentId], or null when none is stored.
     */
    suspend fun getHost(cashlessPaymentId: String): String?
}
