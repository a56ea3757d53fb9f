/*
 * Immutable record of one operation's identifiers, all stored as strings.
 */
package payment.operation

data class ValvoTraOperation(
    val id: String,
    val ticketId: String,
    val terminalId: String,
    val operationDay: String,
    val transactionNumber: String
)
