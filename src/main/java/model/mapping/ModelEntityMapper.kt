package model.mapping

import app.acceptance2.SolneLorEntity
import payment.acceptance.SolneLor

object ModelEntityMapper {

    /**
     * Copies every field one to one; nothing is converted or defaulted.
     */
    fun toEntity(model: SolneLor): SolneLorEntity {
        return SolneLorEntity(
            id = model.id,
            acceptanceId = model.acceptanceId,
            amount = model.amount,
            type = model.type,
            createDate = model.createDate
        )
    }
}
