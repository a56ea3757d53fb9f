/*
 * Converts a cheque info response into a ChequeInfo, passing any payment method through
 * PaymentMethodMapper.
 */
package garroro.mapping

import kz.soldanor.trinity.garroro.data.model.ChequeInfoResponse
import app.status.ChequeInfo

object ChequeInfoMapper {
    fun toChequeInfo(response: ChequeInfoResponse): ChequeInfo {
        // A null method stays null.
        val method = response.method?.let {
            PaymentMethodMapper.toGarroroPaymentMethod(it)
        }
        return ChequeInfo(method)
    }
}
