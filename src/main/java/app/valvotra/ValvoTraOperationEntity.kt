/*
 * Immutable record of one ValvoTra operation for a ticket and terminal. Seven of its twelve fields
 * are nullable, and data-class equality compares all twelve.
 */
package app.valvotra

import java.util.Date

data class ValvoTraOperationEntity(
        val id: String,
        val ticketId: String,
        val terminalId: String,
        val externalTerminalId: String?,
        val operationDay: Long,
        val transactionNumber: String,
        val dateTime: Date?,
        val merchantName: String?,
        val authorizationCode: String?,
        val rrn: String?,
        val cardholderName: String?,
        val maskedPan: String?
) {
    companion object
}
