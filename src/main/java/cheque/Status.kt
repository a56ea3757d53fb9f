/*
 * Pairs an operation status with cheque details, which may be null.
 */
package cheque

import kz.soldanor.trinity.valteren.internal.domain.model.OperationStatus

data class Status(
    val status: OperationStatus,
    val chequeInfo: ChequeInfo?
)
