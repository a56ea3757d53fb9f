/*
 * Translates payment methods in both directions between PaymentMethodResponse and
 * GarroroPaymentMethod, pairing CARD with CARD and QR with QR.
 */
package garroro.mapping

import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import kz.soldanor.trinity.garroro.data.model.PaymentMethodResponse

object PaymentMethodMapper {
    fun toGarroroPaymentMethod(response: PaymentMethodResponse): GarroroPaymentMethod =
        when (response) {
            PaymentMethodResponse.CARD -> GarroroPaymentMethod.CARD
            PaymentMethodResponse.QR -> GarroroPaymentMethod.QR
        }

    fun toPaymentMethodResponse(garroroPaymentMethod: GarroroPaymentMethod): PaymentMethodResponse =
        when (garroroPaymentMethod) {
            GarroroPaymentMethod.CARD -> PaymentMethodResponse.CARD
            GarroroPaymentMethod.QR -> PaymentMethodResponse.QR
        }
}
