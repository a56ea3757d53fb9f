/*
 * Builds ChequeInfo from its response, converting only the payment method, through
 * PaymentMethodMapper.
 */
package mapper3

import app.status.ChequeInfo
import kz.soldanor.trinity.pridavo.internal.data.model.ChequeInfoResponse

internal object ChequeInfoMapper {

    fun toChequeInfo(response: ChequeInfoResponse): ChequeInfo {
        return ChequeInfo(
            method = PaymentMethodMapper.toPaymentMethod(response.method),
        )
    }
}
