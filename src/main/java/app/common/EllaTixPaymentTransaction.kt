/*
 * Identifies a payment transaction by terminal, operation day and transaction number.
 */
package app.common

data class EllaTixPaymentTransaction(
    val terminalId: String,
    val operationDay: String,
    val transactionNumber: String
)
