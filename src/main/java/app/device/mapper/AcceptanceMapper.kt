/*
 * Converts acceptance records between the persistence entity and the domain model. It copies the
 * same fifteen fields by name in both directions, with no defaults and no change to any value.
 */
package app.device.mapper

import acceptance.Acceptance
import app.acceptance.model.AcceptanceEntity

object AcceptanceMapper {
    /**
     * with(entity) makes the entity the receiver, so each right-hand name reads the entity's
     * property; a local value with the same name would shadow it.
     */
    fun toModel(entity: AcceptanceEntity): Acceptance = with (entity) {
        Acceptance(
            id = id,
            externalId = externalId,
            acceptanceNumber = acceptanceNumber,
            dateTime = dateTime,
            documentNumber = documentNumber,
            supplierId = supplierId,
            amount = amount,
            status = status,
            type = type,
            dayCount = dayCount,
            isWithoutPay = isWithoutPay,
            paymentStatus = paymentStatus,
            productsAmount = productsAmount,
            warehouseId = warehouseId,
            rowStatus = rowStatus
        )
    }

    /**
     * This field list must mirror toModel. A field added to both types but left out here is lost
     * on a round trip, unless the constructor gives it a default.
     */
    fun toEntity(model: Acceptance): AcceptanceEntity {
        return AcceptanceEntity(
            id = model.id,
            externalId = model.externalId,
            acceptanceNumber = model.acceptanceNumber,
            dateTime = model.dateTime,
            documentNumber = model.documentNumber,
            supplierId = model.supplierId,
            amount = model.amount,
            status = model.status,
            type = model.type,
            dayCount = model.dayCount,
            isWithoutPay = model.isWithoutPay,
            paymentStatus = model.paymentStatus,
            productsAmount = model.productsAmount,
            warehouseId = model.warehouseId,
            rowStatus = model.rowStatus
        )
    }
}
