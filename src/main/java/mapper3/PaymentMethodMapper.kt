/*
 * Converts payment methods both ways between the response and domain enums; toCode goes back
 * through the response enum to get its code string.
 */
package mapper3

import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import kz.soldanor.trinity.pridavo.internal.data.model.PaymentMethodResponse

internal object PaymentMethodMapper {

    fun toPaymentMethod(method: PaymentMethodResponse): GarroroPaymentMethod {
        return when (method) {
            PaymentMethodResponse.CARD -> GarroroPaymentMethod.CARD
            PaymentMethodResponse.QR -> GarroroPaymentMethod.QR
        }
    }

    /**
     * For example, GarroroPaymentMethod.QR becomes PaymentMethodResponse.QR, and that value's code
     * is returned.
     */
    fun toCode(method: GarroroPaymentMethod): String {
        val response = when (method) {
            GarroroPaymentMethod.CARD -> PaymentMethodResponse.CARD
            GarroroPaymentMethod.QR -> PaymentMethodResponse.QR
        }
        return response.code
    }
}
