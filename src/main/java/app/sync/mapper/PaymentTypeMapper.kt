/*
 * Converts the payment method between the protobuf PaymentType and the domain PaymentType.
 */
package app.sync.mapper

import kz.soldanor.trinity.entity.PaymentType
import synchronization.Synchronization

internal object PaymentTypeMapper {
    /**
     * Protobuf values other than Card, Cash and Mobile give null, and TicketPaymentMapper relies
     * on that null to drop such payments.
     */
    fun toDomain(paymentType: Synchronization.PaymentType) = when (paymentType) {
        Synchronization.PaymentType.Card -> PaymentType.CARD
        Synchronization.PaymentType.Cash -> PaymentType.CASH
        Synchronization.PaymentType.Mobile -> PaymentType.MOBILE
        else -> null
    }

    /**
     * The explicit non-null return type and exhaustive when give every domain payment type a wire
     * value.
     */
    fun toProto(paymentType: PaymentType): Synchronization.PaymentType = when (paymentType) {
        PaymentType.CARD -> Synchronization.PaymentType.Card
        PaymentType.CASH -> Synchronization.PaymentType.Cash
        PaymentType.MOBILE -> Synchronization.PaymentType.Mobile
    }
}
