/*
 * Converts between the stored DebtEntity and the Debt model by copying the same eight fields in
 * the same constructor order both ways, so entity-to-model-to-entity gives back matching values.
 */
package app.debt.mapper

import app.debt.model.Debt
import debt.DebtEntity

object DebtMapper {

    /**
     * Keeps list order; an empty list gives an empty list.
     */
    fun mapEntities(entities: List<DebtEntity>): List<Debt> {
        return entities.map { debt -> Debt(
            debt.id,
            debt.createDate,
            debt.documentNumber,
            debt.amount,
            debt.debtorId,
            debt.ticketId,
            debt.type,
            debt.paymentType
        )
        }
    }

    /**
     * Arguments are positional, so both constructors must keep this field order.
     */
    fun toDebt(entity: DebtEntity): Debt {
        return Debt(
            entity.id,
            entity.createDate,
            entity.documentNumber,
            entity.amount,
            entity.debtorId,
            entity.ticketId,
            entity.type,
            entity.paymentType
        )
    }

    /**
     * The exact reverse of toDebt, field for field.
     */
    fun toEntity(debt: Debt): DebtEntity {
        return DebtEntity(
            debt.id,
            debt.createDate,
            debt.documentNumber,
            debt.amount,
            debt.debtorId,
            debt.ticketId,
            debt.type,
            debt.paymentType
        )
    }
}
