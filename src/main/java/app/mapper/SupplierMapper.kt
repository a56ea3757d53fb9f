/*
 * Converts stored ticket-detail entities into TicketDetail domain objects. Each nested piece
 * (items, payments, user, operation, cashbox, debts) is handed to its own mapper, and the list
 * form maps entries one by one.
 */
package app.mapper

import app.ticket.dao.TicketDetailEntity
import app.payment.mapper.PaymentMapper
import cashbox.CashboxMapper
import app.debt.mapper.DebtMapper
import payment.mapping.PaymentOperationMapper
import app.ticketdetail.model.TicketDetail
import app.ticket4.TicketItemMapper
import app.user.mapper.UserAggregateMapper

object SupplierMapper {

	fun toDomainList(entities: List<TicketDetailEntity>): List<TicketDetail> {
		return entities.map { toDomain(it) }
	}

	fun toDomain(entity: TicketDetailEntity): TicketDetail {
		// The ticket entity is assigned as is, without a mapper. User, operation and cashbox stay
		// null when the entity lacks them.
		return TicketDetail(
			ticket = entity.ticketEntity,
			items = entity.ticketItems.map { TicketItemMapper.toDomain(it) },
			payments = entity.ticketPaymentsEntity.map { PaymentMapper.toModel(it) },
			user = entity.user?.let { UserAggregateMapper.toDomain(it) },
			valvoTraOperation = entity.valvoTraOperationEntity?.let { PaymentOperationMapper.toOperation(it) },
			cashbox = entity.cashboxEntity?.let { CashboxMapper.entityToCashbox(it) },
			debts = DebtMapper.mapEntities(entities = entity.debtEntities)
		)
	}
}
