/*
 * Implements TicketPaymentLocalGateway on top of Room. Each method gets the DAO from the provider
 * and uses PaymentMapper to convert between TicketPayment models and TicketPaymentEntity rows in
 * both directions.
 */
package app.ticketpayment

import app.payment.mapper.PaymentMapper
import app.ticketpayment2.TicketPaymentLocalGateway
import payment5.TicketPayment

class TicketPaymentDatabase(private val daoProvider: TicketPaymentDaoProvider) : TicketPaymentLocalGateway {

    /** Сохраняет полный набор платежей для чека */
    override suspend fun savePayments(ticketId: String, payments: List<TicketPayment>) {
        // Uses the DAO's transactional replace, so any stored payment of this ticket that is
        // missing from the list is removed. An empty list clears them all.
        daoProvider
            .getTicketPaymentDao()
            .replace(
                ticketId,
                payments.map { PaymentMapper.toEntity(it) }
            )
    }

    override suspend fun addPayment(ticketPayment: TicketPayment) {
        // Adds a single payment and overwrites any row with the same primary key.
        daoProvider.getTicketPaymentDao().insert(PaymentMapper.toEntity(ticketPayment))
    }

    override suspend fun findPaymentsByProcessId(processId: String): List<TicketPayment> =
        daoProvider
            .getTicketPaymentDao()
            .getByProcessId(processId)
            .map { PaymentMapper.toModel(it) }

    override suspend fun findPaymentsByTicketId(ticketId: String): List<TicketPayment> =
        daoProvider
            .getTicketPaymentDao()
            .getAllByTicketId(ticketId)
            .map { PaymentMapper.toModel(it) }
}
