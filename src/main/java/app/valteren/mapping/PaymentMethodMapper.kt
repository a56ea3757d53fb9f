package app.valteren.mapping

import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import kz.soldanor.trinity.valteren.internal.data.model.PaymentMethodResponse

object PaymentMethodMapper {

    fun toDomain(response: PaymentMethodResponse): ValteRenPaymentMethod {
        return when (response) {
            PaymentMethodResponse.CARD -> ValteRenPaymentMethod.CARD
            PaymentMethodResponse.QR -> ValteRenPaymentMethod.QR
        }
    }

    /**
     * Both whens are exhaustive without an else branch, so a new constant on either side must be
     * mapped in both functions.
     */
    fun toResponse(paymentMethod: ValteRenPaymentMethod): PaymentMethodResponse {
        return when (paymentMethod) {
            ValteRenPaymentMethod.CARD -> PaymentMethodResponse.CARD
            ValteRenPaymentMethod.QR -> PaymentMethodResponse.QR
        }
    }

}
