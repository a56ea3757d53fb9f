/*
 * Converts fact records in both directions between the storage-side FactsEntity and the Facts
 * model. Each property is copied by direct assignment, with no transformation or validation. The
 * two functions mirror each other, so a field added to either type must be mapped in both
 * functions to survive a round trip.
 */
package app.mapping

import app.data.facts.FactsEntity
import kz.soldanor.trinity.facts.model.Facts

object FactsMapper {

    /**
     * Builds a Facts from an entity by copying each property. Two names differ between the types:
     * the entity's supplierExternalId goes into supplierIdExternalId, and its
     * operationIdExternalId goes into operationExternalId.
     */
    fun toFacts(entity: FactsEntity) =
        Facts(
            id = entity.id,
            operationNumber = entity.operationNumber,
            createDate = entity.createDate,
            operationCreateDate = entity.operationCreateDate,
            operationType = entity.operationType,
            total = entity.total,
            count = entity.count,
            price = entity.price,
            operationId = entity.operationId,
            average = entity.average,
            countInWarehouse = entity.countInWarehouse,
            userId = entity.userId,
            catalogProductId = entity.catalogProductId,
            catalogProductExternalId = entity.catalogProductExternalId,
            positionId = entity.positionId,
            positionExternalId = entity.positionExternalId,
            supplierId = entity.supplierId,
            supplierIdExternalId = entity.supplierExternalId,
            externalId = entity.externalId,
            warehouseId = entity.warehouseId,
            warehouseExternalId = entity.warehouseExternalId,
            operationExternalId = entity.operationIdExternalId,
            changedDate = entity.changedDate,
            status = entity.status,
            paymentType = entity.paymentType
        )

    /**
     * Reverses toFacts, including the two renamed pairs: supplierIdExternalId goes back to
     * supplierExternalId, and operationExternalId goes back to operationIdExternalId. Crossing
     * either pair would put an external ID into the wrong property of the entity.
     */
    fun toEntity(facts: Facts) =
        FactsEntity(
            id = facts.id,
            operationNumber = facts.operationNumber,
            createDate = facts.createDate,
            operationCreateDate = facts.operationCreateDate,
            operationType = facts.operationType,
            total = facts.total,
            count = facts.count,
            price = facts.price,
            operationId = facts.operationId,
            average = facts.average,
            countInWarehouse = facts.countInWarehouse,
            userId = facts.userId,
            catalogProductId = facts.catalogProductId,
            catalogProductExternalId = facts.catalogProductExternalId,
            positionId = facts.positionId,
            positionExternalId = facts.positionExternalId,
            supplierId = facts.supplierId,
            supplierExternalId = facts.supplierIdExternalId,
            externalId = facts.externalId,
            warehouseId = facts.warehouseId,
            warehouseExternalId = facts.warehouseExternalId,
            operationIdExternalId = facts.operationExternalId,
            changedDate = facts.changedDate,
            status = facts.status,
            paymentType = facts.paymentType

        )
}
