package app.transaction

/**
 * Identifiers of an approved card transaction on a USB terminal: the bank's retrieval reference
 * number and the authorization code. A later refund or retry of the same transaction sends them back.
 */
data class PaymentResult(
    val rrn: String?,
    val authCode: String?,
)
