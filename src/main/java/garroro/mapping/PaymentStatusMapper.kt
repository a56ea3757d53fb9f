/*
 * Maps each payment status response to the ProcessStatus of the same name.
 */
package garroro.mapping

import kz.soldanor.trinity.garroro.data.model.PaymentStatusResponse
import payment.status.ProcessStatus

object PaymentStatusMapper {
    fun toPaymentStatus(
        response: PaymentStatusResponse,
    ): ProcessStatus =
        when (response) {
            PaymentStatusResponse.SUCCESS -> ProcessStatus.SUCCESS
            PaymentStatusResponse.WAIT -> ProcessStatus.WAIT
            PaymentStatusResponse.FAIL -> ProcessStatus.FAIL
        }
}
