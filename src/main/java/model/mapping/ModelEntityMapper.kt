/*
 * Copies an AcceptancePayment field by field into a new AcceptancePaymentEntity, keeping id,
 * acceptance id, amount, type and creation date unchanged.
 */
package model.mapping

import app.acceptance2.AcceptancePaymentEntity
import payment.acceptance.AcceptancePayment

object ModelEntityMapper {

    fun toEntity(model: AcceptancePayment): AcceptancePaymentEntity {
        return AcceptancePaymentEntity(
            id = model.id,
            acceptanceId = model.acceptanceId,
            amount = model.amount,
            type = model.type,
            createDate = model.createDate
        )
    }
}
