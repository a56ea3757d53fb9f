package writeoffmapper

import kz.soldanor.trinity.writeoffproduct.model.WriteOffItem
import writeoffentity.WriteOffItem2

/**
 * Converts write-off line rows (WriteOffItem2) to WriteOffItem and back, field by field.
 */
object WriteOffItemMapper {

    fun WriteOffItem2.toWriteOffItem(): WriteOffItem =
        WriteOffItem(
            id = id,
            externalId = externalId,
            writeoffId = writeoffId,
            catalogProductId = catalogProductId,
            count = count,
            price = price,
            operationNumber = operationNumber,
            average = average
        )

    fun List<WriteOffItem2>.toWriteOffItems(): List<WriteOffItem> = map { it.toWriteOffItem() }

    // A line is always saved under a write-off, so writeoffId must be set.
    fun WriteOffItem.toWriteOffItemEntity(): WriteOffItem2 =
        WriteOffItem2(
            id = id,
            externalId = externalId,
            writeoffId = requireNotNull(writeoffId),
            catalogProductId = catalogProductId,
            count = count,
            price = price,
            operationNumber = operationNumber,
            average = average
        )
}
