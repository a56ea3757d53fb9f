/*
 * Converts debtors between the stored DebtorEntity and the Debtor model by copying the same seven
 * fields in both directions. toDebtors applies toDebtor to each element in order, so an empty list
 * maps to an empty list.
 */
package app.debt.mapping

import app.debtor.DebtorEntity
import app.debtor2.Debtor

object DebtMapper {

    fun toDebtors(entities: List<DebtorEntity>): List<Debtor> =
        entities.map(::toDebtor)

    fun toDebtor(entity: DebtorEntity): Debtor =
        Debtor(
            id = entity.id,
            name = entity.name,
            iin = entity.iin,
            phone = entity.phone,
            documentNumber = entity.documentNumber,
            debtAmount = entity.debtAmount,
            description = entity.description
        )

    /**
     * Named arguments mean the order in which description and debtAmount are listed has no effect.
     */
    fun toEntity(debtor: Debtor): DebtorEntity =
        DebtorEntity(
            id = debtor.id,
            name = debtor.name,
            iin = debtor.iin,
            phone = debtor.phone,
            documentNumber = debtor.documentNumber,
            description = debtor.description,
            debtAmount = debtor.debtAmount
        )
}
