/*
 * Assembles a Status from a status response, handing the status and cheque info to their own
 * mappers.
 */
package mapper3

import app.status.Status
import kz.soldanor.trinity.pridavo.internal.data.model.StatusResponse

internal object StatusMapper {

    fun toStatusResult(response: StatusResponse): Status {
        return Status(
            status = OperationStatusMapper.toStatus(response.status),
            chequeInfo = response.chequeInfo?.let { ChequeInfoMapper.toChequeInfo(it) },
            transactionId = response.transactionId,
            message = response.message,
        )
    }
}
