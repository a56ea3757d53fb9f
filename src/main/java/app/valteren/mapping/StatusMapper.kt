/*
 * Builds a Status from a StatusResponse. A missing status is mapped as WAIT, and cheque info is
 * mapped only when present, otherwise it stays null.
 */
package app.valteren.mapping

import cheque.Status
import kz.soldanor.trinity.valteren.internal.data.model.OperationStatusResponse
import kz.soldanor.trinity.valteren.internal.data.model.StatusResponse

object StatusMapper {
    fun toDomain(response: StatusResponse): Status = Status(
        status = OperationStatusMapper.toDomain(response.status ?: OperationStatusResponse.WAIT),
        chequeInfo = response.chequeInfoResponse?.let(ChequeInfoMapper::toDomain)
    )
}
