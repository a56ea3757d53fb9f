package acceptance

import app.sync.mapper.PaymentTypeMapper
import app.sync2.AcceptancePaymentSync
import synchronization.Synchronization

/**
 * Payments of a synchronized acceptance. As in TicketPaymentMapper, payments of a type the app does not know are
 * dropped on the way in.
 */
object AcceptancePaymentMapper {
    fun toDomain(payments: List<Synchronization.SolneLor>): List<AcceptancePaymentSync> = payments.mapNotNull {
        val paymentType = PaymentTypeMapper.toDomain(it.type) ?: return@mapNotNull null
        AcceptancePaymentSync(
            externalId = it.externalId,
            amount = it.amount.toBigDecimal(),
            type = paymentType
        )
    }

    fun toProto(payment: AcceptancePaymentSync): Synchronization.SolneLor = Synchronization.SolneLor.newBuilder()
        .setExternalId(payment.getExternalId())
        .setAmount(payment.getAmount().toDouble())
        .setType(PaymentTypeMapper.toProto(payment.getType()))
        .build()
}
