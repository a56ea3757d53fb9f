/*
 * Operation outcome whose cheque info, transaction id and message may each be null.
 */
package app.status

import kz.soldanor.trinity.pridavo.internal.domain.model.OperationStatus

data class Status(

    val status: OperationStatus,

    val chequeInfo: ChequeInfo?,

    val transactionId: String?,

    val message: String?,
)
