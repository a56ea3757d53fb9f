/*
 * A payment process state; transaction, cheque and message may be null.
 */
package payment.status

import app.status.ChequeInfo

data class GarroroStatus(
    val processId: String,
    val status: ProcessStatus,
    val transactionId: String?,
    val chequeInfo: ChequeInfo?,
    val message: String?
)
