/*
 * Converts between stored sale draft entities and SaleDraft models by passing fields positionally
 * to each constructor.
 */
package mapper.sale

import app.saledraft.SaleDraftEntity
import sales.SaleDraft

object SaleDraftMapper {

    fun toModel(entity: SaleDraftEntity): SaleDraft {
        return SaleDraft(
            entity.id, entity.createDate, entity.saleType, entity.totalSum, entity.userId, entity.paymentType, entity.cashboxId
        )
    }

    fun toEntity(saleDraft: SaleDraft): SaleDraftEntity {
        return SaleDraftEntity(
            saleDraft.id, saleDraft.createDate, saleDraft.totalSum, saleDraft.saleType, saleDraft.userId, saleDraft.paymentType, saleDraft.cashboxId
        )
    }

    /**
     * Maps each entity in order, and an empty list gives an empty list.
     */
    fun toModels(entities: List<SaleDraftEntity>): List<SaleDraft> = entities.map { toModel(it) }

}
