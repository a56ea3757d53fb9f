/*
 * Contract for turning a ticket, its payments by type and change sum into a check operation.
 */
package app.payment2

import kz.soldanor.trinity.entity.PaymentByType
import kz.soldanor.trinity.payment.model.CheckOperation
import app.ticketdetail.model.TicketDetail

interface CheckOperationBuilder {
    suspend fun buildCheckOperation(ticketDetail: TicketDetail, payments: List<PaymentByType>, changeSum: Double): CheckOperation
}
