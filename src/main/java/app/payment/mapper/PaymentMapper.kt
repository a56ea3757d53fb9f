/*
 * Converts between the TicketPayment model and TicketPaymentEntity field by field, copying the
 * same ten values in each direction with no transformation.
 */
package app.payment.mapper

import payment5.TicketPayment
import app.ticketpayment.TicketPaymentEntity

object PaymentMapper {
    /**
     * Arguments are positional, so their order must match the TicketPayment constructor;
     * paymentType comes before ticketId here.
     */
    fun toModel(entity: TicketPaymentEntity) = TicketPayment(
        entity.id,
        entity.externalId,
        entity.paymentType,
        entity.ticketId,
        entity.amount,
        entity.amountWithoutChange,
        entity.cashlessPaymentType,
        entity.transactionId,
        entity.processId,
        entity.createDate
    )

    /**
     * Named arguments here, so order is free.
     */
    fun toEntity(model: TicketPayment) = TicketPaymentEntity(
        id = model.id,
        externalId = model.externalId,
        ticketId = model.ticketId,
        paymentType = model.paymentType,
        amount = model.amount,
        amountWithoutChange = model.amountWithoutChange,
        cashlessPaymentType = model.cashlessPaymentType,
        transactionId = model.transactionId,
        processId = model.processId,
        createDate = model.createDate
    )
}
