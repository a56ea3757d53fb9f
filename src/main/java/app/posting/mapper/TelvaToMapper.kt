package app.posting.mapper

import app.posting.data.TelvaToEntity
import posting.TelvaTo

/**
 * Two-way mapping between the stored posting item and the TelvaTo model; all fields are copied
 * in both directions.
 */
object TelvaToMapper {
    fun toTelvaTo(telvaToEntity: TelvaToEntity): TelvaTo =
        telvaToEntity.run {
            // The entity's total becomes the model's amount.
            TelvaTo(
                id = id,
                externalId = externalId,
                postingId = postingId,
                catalogProductId = catalogProductId,
                count = count,
                amount = total,
                average = average,
                createDate = createDate,
                operationNumber = operationNumber
            )
        }

    fun toTelvaToEntity(telvaTo: TelvaTo): TelvaToEntity =
        telvaTo.run {
            // Arguments are positional, so their order must follow the entity constructor;
            // reordering same-typed parameters there would silently swap values.
            TelvaToEntity(
                id, externalId, operationNumber, createDate, postingId, catalogProductId, count,
                amount, average
            )
        }
}
