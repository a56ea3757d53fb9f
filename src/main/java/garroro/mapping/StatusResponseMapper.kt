/*
 * Builds a GarroroStatus from a StatusResponse, using PaymentStatusMapper for the status and
 * ChequeInfoMapper for the cheque info.
 */
package garroro.mapping

import kz.soldanor.trinity.garroro.data.model.StatusResponse
import payment.status.GarroroStatus

object StatusResponseMapper {
    fun toStatusResult(response: StatusResponse): GarroroStatus {
        // Process id, transaction id and message pass through unchanged, and missing cheque info
        // stays null.
        return GarroroStatus(
            processId = response.processId,
            status = PaymentStatusMapper.toPaymentStatus(response.status),
            transactionId = response.transactionId,
            chequeInfo = response.chequeInfoResponse?.let { ChequeInfoMapper.toChequeInfo(it) },
            message = response.message
        )
    }
}
