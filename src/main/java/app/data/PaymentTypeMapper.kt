/*
 * Converts either of two payment-method enums to PaymentType through overloads chosen by argument
 * type; both map CARD to CARD and QR to MOBILE.
 */
package app.data

import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import kz.soldanor.trinity.entity.PaymentType

object PaymentTypeMapper {
    fun toPaymentType(paymentMethod: GarroroPaymentMethod): PaymentType =
        when (paymentMethod) {
            GarroroPaymentMethod.CARD -> PaymentType.CARD
            GarroroPaymentMethod.QR -> PaymentType.MOBILE
        }

    fun toPaymentType(paymentMethod: ValteRenPaymentMethod): PaymentType =
        when (paymentMethod) {
            ValteRenPaymentMethod.CARD -> PaymentType.CARD
            ValteRenPaymentMethod.QR -> PaymentType.MOBILE
        }
}
