/*
 * Converts ticket payments between the protobuf TicketPayment and TicketPaymentSync, handing the
 * payment type off to PaymentTypeMapper.
 */
package app.sync.mapper

import kz.soldanor.trinity.synchronization.model.TicketPaymentSync
import synchronization.Synchronization.TicketPayment

internal object TicketPaymentMapper {
    /**
     * Payments whose type does not map are dropped, so the result can be shorter than the input;
     * e.g. three payments with one unknown type yield two.
     */
    fun toDomain(payments: List<TicketPayment>) = payments.mapNotNull {
        val paymentType = PaymentTypeMapper.toDomain(it.type) ?: return@mapNotNull null
        TicketPaymentSync(
            externalId = it.ticketPaymentExternalId,
            amount = it.sum,
            paymentType = paymentType
        )
    }

    /**
     * Copies every field; the type always maps because PaymentTypeMapper.toProto is total.
     */
    fun toProto(payment: TicketPaymentSync): TicketPayment = TicketPayment.newBuilder()
        .setTicketPaymentExternalId(payment.externalId)
        .setSum(payment.amount)
        .setType(PaymentTypeMapper.toProto(payment.paymentType))
        .build()
}
